/*
 * Posted to the UI thread by RateThread, it shows the owning RatePrompt's dialog.
 */
package com.app.engine;

class RateRunnable implements Runnable {

	final RateThread owner;

	RateRunnable(RateThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.showDialog();
	}

}
