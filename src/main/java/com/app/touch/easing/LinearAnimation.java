package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

/**
 * A Linear animation
 * 
 * Formula:  t
 * 
 */
public class LinearAnimation extends BaseAnimation  {

	@Override
	public Object getValue() {
		// normalized frame timeline
		float t = 1.0f * super.frame/super.duration;
		// The value is start plus t times endValue. Start 10, endValue 20 and t=0.5 give 20.0.
		return (Integer) super.startValue + t * (Integer) endValue; 
	}

}
