/*
 * A y-position callback: any Number value is turned into a float and written to the object's y.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.Adjustable;

/**
 * Sets the object's y to the frame's value.
 */
public class SharpnessAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		listener.setY(((Number) value).floatValue());
	}

	@Override
	public void reset() {}
}
