// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the intent of the
// activity that shows an alert without an action; here the app's own activity.
package com.appbrain.a;

import android.app.Activity;
import android.content.Intent;

public class a {

	static Intent a(Activity activity) {
		return new Intent(activity, activity.getClass());
	}
}
