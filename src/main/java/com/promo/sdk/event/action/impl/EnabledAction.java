/*
 * A visibility callback: each frame's value must be a Boolean, and a null fails when it is
 * unboxed.
 */
package com.promo.sdk.event.action.impl;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.Adjustable;

/**
 * Shows or hides the object.
 */
public class EnabledAction implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object value) {
		listener.setVisible((Boolean) value);
	}

	@Override
	public void reset() {}
}
