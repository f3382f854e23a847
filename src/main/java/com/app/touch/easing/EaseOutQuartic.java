package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

/**
 * An Ease Out Quartic animation
 * 
 */
public class EaseOutQuartic extends BaseAnimation {

	/**
	 * Accessor for interpolated value at current frame
	 */
	@Override
	public Object getValue(){
		// normalized frame timeline
		float t = 1.0f * super.frame/super.duration;
		float t2 = t*t;
		float t3 = t2*t; 
		
		// Equals 1-(1-t)^4. t=0.5 gives 0.9375. Both values must be Integer.
		float p = 4*t + (-6*t2 + (4*t3 + -1*t2*t2));
		return (Integer) super.startValue + p * (Integer) endValue; 
	}

}
