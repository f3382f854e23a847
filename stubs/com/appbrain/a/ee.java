// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: reports how an alert was
// closed, and records an alert as shown.
package com.appbrain.a;

import android.content.SharedPreferences;
import android.util.Log;

class ee {

	static void a(boolean accepted) {
		Log.i("AppBrain", "alert closed, accepted: " + accepted);
	}

	static void a(int id, SharedPreferences.Editor editor) {
		editor.putBoolean("alert" + id, true);
	}
}
