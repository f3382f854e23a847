/*
 * Runs on the UI thread and shows the reminder dialog, passing handler 1 as the source where a
 * dismissal is stored.
 */
package com.app.engine;

import com.promo.sdk.data.HandlerRegistry;

class ReminderRunnable implements Runnable {
	
	final ReminderThread owner;

	ReminderRunnable(ReminderThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.showDialog(HandlerRegistry.getInstance().getHandler(1));
	}
	
}
