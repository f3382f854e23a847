/*
 * An x-position callback: any Number value is turned into a float and written to the object's x.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.Adjustable;

/**
 * Sets the object's x to the frame's value.
 */
public class HueAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		listener.setX(((Number) value).floatValue());
	}

	@Override
	public void reset() {}
}
