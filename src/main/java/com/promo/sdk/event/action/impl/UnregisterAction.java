/*
 * A callback that takes its object out of PromoManager's scene on its frame; the value is ignored.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.app.engine.PromoManager;
import com.promo.sdk.event.Adjustable;

/**
 * Removes the object from the scene.
 */
public class UnregisterAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		PromoManager.getInstance().removeEvent(listener);
	}

	@Override
	public void reset() {}
}
