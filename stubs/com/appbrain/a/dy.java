// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: a cancelled alert dialog
// closes the alerts, not accepted.
package com.appbrain.a;

import android.content.DialogInterface;

class dy implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		dw.access$200(false);
	}
}
