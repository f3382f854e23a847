// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the SDK's preferences, kept
// in the context that starting the SDK hands in.
package com.appbrain.a;

import android.content.Context;
import android.content.SharedPreferences;

public class c {

	private static final c instance = new c();

	private Context context;

	public static c a() {
		return instance;
	}

	public void a(Context context) {
		this.context = context;
	}

	SharedPreferences e() {
		return context.getSharedPreferences("appbrain", 0);
	}
}
