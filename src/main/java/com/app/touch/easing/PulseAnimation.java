package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.app.touch.animation.BaseAnimation;

/**
 * A single step animation that notifies the UI
 * 
 */
public class PulseAnimation extends BaseAnimation {

	private static final AnimationCallback uiNotifier = new UiNotifier();
	
	@Override
	public BaseAnimation init(Object... args){
		// Arguments are ignored. Duration 1 means it is done after two advances. getValue returns
		// null.
		return super.init(null, uiNotifier, 1, 0, 0); // visual trigger only
	}
	
	/**
	 * Accessor for value at current frame
	 */
	@Override
	public Object getValue(){
		return super.startValue;
	}

	
	
}
