// Stand-in for the ad SDK's entry point: starting it keeps the app's context for the SDK's
// preferences, and an interstitial is only logged; no ad network is reached.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appbrain.a.c;

public class e_2 {

	private static final e_2 instance = new e_2();

	/** Starts the SDK. */
	public static void a(Activity activity) {
		c.a().a(activity.getApplicationContext());
		Log.i("AppBrain", "started");
	}

	public static e_2 a() {
		return instance;
	}

	/** Shows an interstitial. */
	public void a(Context context) {
		Log.i("AppBrain", "interstitial");
	}
}
