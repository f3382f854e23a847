/*
 * Click handler for the reminder's later button: it closes the dialog, reports the dismissal to
 * analytics and finishes the prompt, storing nothing in any handler.
 */
package com.app.engine;

import android.app.Dialog;
import android.view.View;

import com.app.analytics.AnalyticsTracker;

class ReminderLaterListener implements View.OnClickListener {

	final ReminderPrompt owner;

	private final Dialog dialog;

	private final AnalyticsTracker stats;
	

	ReminderLaterListener(ReminderPrompt owner, Dialog dialog, AnalyticsTracker stats) {
		this.owner = owner;
		this.dialog = dialog;
		this.stats = stats;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		stats.onRateDismissed();
		owner.finishPrompt();
	}

}
