// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the single button of an
// alert without an action closes the alerts, accepted.
package com.appbrain.a;

import android.content.DialogInterface;

class eb implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dw.access$200(true);
	}
}
