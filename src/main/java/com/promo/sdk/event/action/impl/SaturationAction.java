/*
 * A rotation callback: each frame's numeric value becomes the rotation in degrees, which draw
 * applies about the object's centre.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.Adjustable;

/**
 * Sets the object's rotation, in degrees, to the frame's value.
 */
public class SaturationAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		listener.setRotation(((Number) value).floatValue());
	}

	@Override
	public void reset() {}
}
