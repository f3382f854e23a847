/*
 * Click handler for the reminder's dismiss button: it stores the dismissal in the given source,
 * then closes the dialog. It reports nothing to analytics and skips finishPrompt, so the activity
 * is not notified.
 */
package com.app.engine;

import android.app.Dialog;
import android.view.View;

import com.promo.sdk.data.DataSource;

class ReminderDismissListener implements View.OnClickListener {
	
	final ReminderPrompt owner;
	
	private final DataSource source;
	
	private final Dialog dialog;

	ReminderDismissListener(ReminderPrompt owner, DataSource source, Dialog dialog) {
		this.owner = owner;
		this.source = source;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.recordDismissal(source);
		dialog.dismiss();
	}
	
}
