/*
 * Click handler for the reminder's promo button: it closes the dialog, reports a view of the
 * promoted app, opens the promo link and finishes the prompt.
 */
package com.app.engine;

import android.app.Dialog;
import android.view.View;

import com.app.analytics.AnalyticsTracker;

class ReminderRateListener implements View.OnClickListener {

	final ReminderPrompt owner;

	private final Dialog dialog;

	private final AnalyticsTracker stats;

	ReminderRateListener(ReminderPrompt owner, Dialog dialog, AnalyticsTracker stats) {
		this.owner = owner;
		this.dialog = dialog;
		this.stats = stats;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		stats.onRateViewNewApp();
		PromoUtil.openPromoLink();
		owner.finishPrompt();
	}

}
