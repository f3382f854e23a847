/*
 * A per-frame hook that applies an animation's current value to one scene object; reset readies it
 * for reuse.
 */
package com.app.model.callback;

import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.Lifecycle;

/**
 * Receives an animation's value for its object on every frame.
 */
public interface AnimationCallback extends Lifecycle {

	public void onFinish(Adjustable listener, Object value);
}
