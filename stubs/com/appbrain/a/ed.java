// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: runs a tapped notification's
// alert on the main thread.
package com.appbrain.a;

import android.content.Context;

class ed implements Runnable {

	private final Context context;
	private final com.appbrain.e.aq alert;

	ed(Context context, com.appbrain.e.aq alert) {
		this.context = context;
		this.alert = alert;
	}

	@Override
	public void run() {
		ec.access$100(context, alert);
	}
}
