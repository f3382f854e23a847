package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

public class HoldAnimation extends BaseAnimation {

	@Override
	public BaseAnimation init(Object... args){
		
		// Expects listener, callback and value. Duration 0 makes it done after one advance.
		return super.init(args[0], args[1], 0, args[2], args[2]);
	}
	

	/**
	 * Accessor for interpolated value at current frame
	 */
	@Override
	public Object getValue(){
		// Start and end are the same value, so it never changes.
		return super.startValue;
	}

}
