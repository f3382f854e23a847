/*
 * A pause animation: init passes the listener and the frame count to BaseAnimation with a callback
 * that ignores every value, so the frames pass and the object is left unchanged.
 */
package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.app.touch.animation.BaseAnimation;
import com.promo.sdk.event.Adjustable;

/**
 * Waits a number of frames and leaves its object as it is.
 */
public class ModelBanner extends BaseAnimation {

	/**
	 * One instance is shared by all pauses; it keeps no state, so reset has nothing to clear.
	 */
	private static final AnimationCallback waitCallback = new AnimationCallback() {
		@Override
		public void onFinish(Adjustable listener, Object value) {}

		@Override
		public void reset() {}
	};

	@Override
	public BaseAnimation init(Object... args){
		// Expects listener and the number of frames.
		return super.init(args[0], waitCallback, args[1], 0, 0);
	}

	@Override
	public Object getValue(){
		return super.startValue;
	}

}
