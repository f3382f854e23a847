// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: a tapped banner removes the
// banners, accepted, and runs the alert's action.
package com.appbrain.a;

import android.app.Activity;
import android.view.View;

class ek implements View.OnClickListener {

	private final Activity activity;
	private final com.appbrain.e.aq alert;

	ek(Activity activity, com.appbrain.e.aq alert) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		eg.access$200(true);
		em.a(activity, alert);
	}
}
