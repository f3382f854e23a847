/*
 * Click handler for the reminder's rate button. With a network connection it stores the dismissal
 * flag that RatePrompt.showIfNeeded checks, thanks the user, opens this app's store page and
 * reports acceptance. Without one it only shows a no-network toast and reports that, storing
 * nothing. The prompt is finished in both cases.
 */
package com.app.engine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.analytics.AnalyticsTracker;
import com.promo.sdk.data.DataSource;

class ReminderClickListener implements View.OnClickListener {

	final ReminderPrompt owner;

	private final Dialog dialog;

	private final DataSource source;
	
	private final Context context;
	
	private final PromoManager service;
	
	private final AnalyticsTracker stats;
	

	ReminderClickListener(ReminderPrompt owner, Dialog dialog, DataSource source, Context context, PromoManager service, AnalyticsTracker stats) {
		this.owner = owner;
		this.dialog = dialog;
		this.source = source;
		this.context = context;
		this.service = service;
		this.stats = stats;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (PromoUtil.isNetworkAvailable()) {
			owner.recordDismissal(source);
			Toast.makeText(context, service.getStringResource(ReminderPrompt.THANKS_LABEL), Toast.LENGTH_LONG).show();
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.packageName)));
			stats.onRateAccepted();
		}
		else {
			Toast.makeText(context, service.getStringResource(ReminderPrompt.NO_NETWORK_LABEL), Toast.LENGTH_LONG).show();
			stats.onRateWantedNoNet();
		}
		owner.finishPrompt();
	}

}
