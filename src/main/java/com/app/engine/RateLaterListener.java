/*
 * Click handler for the rate dialog's later button: it closes the dialog, reports the dismissal to
 * analytics and lets the prompt notify the activity, without opening any link.
 */
package com.app.engine;

import android.app.Dialog;
import android.view.View;

import com.app.analytics.AnalyticsTracker;

class RateLaterListener implements View.OnClickListener {

	final RatePrompt owner;

	private final Dialog dialog;

	private final AnalyticsTracker tracker;

	RateLaterListener(RatePrompt owner, Dialog dialog, AnalyticsTracker tracker) {
		this.owner = owner;
		this.dialog = dialog;
		this.tracker = tracker;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		tracker.onPromoDismissed();
		owner.finishPrompt();
	}
	
}
