/*
 * Click handler for the rate dialog's promo button: it closes the dialog, records a promo view,
 * opens the promo link and then lets the prompt notify the activity.
 */
package com.app.engine;

import android.app.Dialog;
import android.view.View;

import com.app.analytics.AnalyticsTracker;

class RateClickListener implements View.OnClickListener {

	final RatePrompt owner;

	private final Dialog dialog;

	private final AnalyticsTracker tracker;

	RateClickListener(RatePrompt owner, Dialog dialog, AnalyticsTracker tracker) {
		this.owner = owner;
		this.dialog = dialog;
		this.tracker = tracker;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		tracker.onPromoViewNewApp();
		PromoUtil.openPromoLink();
		owner.finishPrompt();
	}

}
