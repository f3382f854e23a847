package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.app.touch.animation.BaseAnimation;

/**
 * A Step animation that holds its start value
 * 
 */
public class StepAnimation extends BaseAnimation {

	private static final AnimationCallback uiCallback = new UiCallback();
	
	@Override
	public BaseAnimation init(Object... args){
		// Arguments are ignored. With no listener and no start value, getValue returns null. One
		// callback is shared by every instance.
		return super.init(null, uiCallback, 1, 0, 0);
	}
	
	/**
	 * Accessor for value at current frame
	 */
	@Override
	public Object getValue(){
		return startValue;
	}

}
