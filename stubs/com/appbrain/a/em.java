// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: an alert's action (logged,
// since no ad network is reached) and its button labels.
package com.appbrain.a;

import android.content.Context;
import android.util.Log;

class em {

	static void a(Context context, com.appbrain.e.aq alert) {
		Log.i("AppBrain", "alert action " + alert.h());
	}

	static String b(Context context, com.appbrain.e.aq alert) {
		return context.getString(android.R.string.ok);
	}

	static String c(Context context, com.appbrain.e.aq alert) {
		return context.getString(android.R.string.cancel);
	}
}
