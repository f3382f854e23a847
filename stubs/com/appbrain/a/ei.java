// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: adds a posted banner, sliding
// it in.
package com.appbrain.a;

import android.app.Activity;

class ei implements Runnable {

	private final Activity activity;
	private final com.appbrain.e.aq alert;

	ei(Activity activity, com.appbrain.e.aq alert, boolean removed) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public void run() {
		eg.access$100(activity, alert, true);
	}
}
