// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the negative button closes
// the alerts, not accepted.
package com.appbrain.a;

import android.content.DialogInterface;

class dz implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dw.access$200(false);
	}
}
