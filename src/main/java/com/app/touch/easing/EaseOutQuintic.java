package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

/**
 * An Ease Out Quintic animation
 *
 * Formula:  t^5 - 5t^4 + 10t^3 - 10t^2 + 5t
 * 
 */
public class EaseOutQuintic extends BaseAnimation {

	/**
	 * Accessor for interpolated value at current frame
	 */
	@Override
	public Object getValue(){
		// normalized frame timeline
		float t = 1.0f * super.frame/super.duration;
		float t2 = t*t;
		float t3 = t2*t; 
		
		// Equals 1-(1-t)^5. t=0.5 gives 0.96875. A duration of 0 makes t NaN at frame 0.
		float p = 5*t + (-10*t2 + (10*t3 + (t3*t2 + -5*t2*t2)));
		return (Integer) super.startValue + p * (Integer) endValue; 
	}

}
