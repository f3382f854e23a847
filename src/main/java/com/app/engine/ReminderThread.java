/*
 * Background thread that pauses 250 ms when handler 2 has no REMINDER_SESSION_KEY value, then
 * posts a ReminderRunnable to the UI thread. The context must be an Activity. An interrupt ends
 * the pause early and is only logged.
 */
package com.app.engine;

import android.app.Activity;

import com.promo.sdk.data.HandlerRegistry;

public class ReminderThread extends Thread {

	final ReminderPrompt owner;

	public ReminderThread(ReminderPrompt owner) {
		super();
		this.owner = owner;
	}

	public void pause(long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		if (HandlerRegistry.getInstance().getHandler(2).getString(PromptKeys.REMINDER_SESSION_KEY) == null) {
			pause(250);
		}
		((Activity)PromoManager.getInstance().getContext()).runOnUiThread(new ReminderRunnable(this));
	}

}
