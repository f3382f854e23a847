package com.app.engine;

import android.app.Activity;

import com.promo.sdk.data.HandlerRegistry;

public class RateThread extends Thread {
	
	final RatePrompt owner;

	public RateThread(RatePrompt owner) {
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
		// Waits 250 ms only when handler 2 has no PROMO_PACKAGE_KEY value. An interrupt cuts the
		// wait short and is only logged.
		if (HandlerRegistry.getInstance().getHandler(2).getString(PromptKeys.PROMO_PACKAGE_KEY) == null) {
			pause(250);
		}
		// If the promo cannot be shown, the prompt ends at once with no dialog.
		if (PromoUtil.canShowPromo()) {
			((Activity)PromoManager.getInstance().getContext()).runOnUiThread(new RateRunnable(this));
		} else {
			owner.finishPrompt();
		}
	}

}
