/*
 * A scale callback: each frame's numeric value becomes the object's scale, which draw applies
 * about the object's centre.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.Adjustable;

/**
 * Sets the object's scale to the frame's value.
 */
public class ContrastAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		listener.setScale(((Number) value).floatValue());
	}

	@Override
	public void reset() {}
}
