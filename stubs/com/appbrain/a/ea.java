// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the positive button closes
// the alerts, accepted, and runs the alert's action.
package com.appbrain.a;

import android.app.Activity;
import android.content.DialogInterface;

class ea implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final com.appbrain.e.aq alert;

	ea(Activity activity, com.appbrain.e.aq alert) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dw.access$200(true);
		em.a(activity, alert);
	}
}
