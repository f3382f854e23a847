// Stand-in for the ad SDK's banner view: an empty view; asking it for an ad is only logged.
package com.appbrain;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class g_2 extends View {

	public g_2(Context context) {
		super(context);
	}

	/** Asks for an ad. */
	public void a() {
		Log.i("AppBrain", "banner");
	}
}
