package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

/**
 * A Polynomial Ease Out animation
 *
 * Formula:  33t^5 - 106t^4 + 126t^3 - 67t^2 + 15t
 * 
 */
public class PolynomialEase extends BaseAnimation {

	/**
	 * Accessor for interpolated value at current frame
	 */
	@Override
	public Object getValue(){
		// normalized frame timeline
		float t = 1.0f * super.frame/super.duration;
		float t2 = t*t;
		float t3 = t2*t;
		
		// P(0)=0 and P(1)=33-106+126-67+15=1. P(0.5)≈0.906.
		float p = 15 * t + (-67 * t2 + (126 * t3 + (33 * t3 * t2 + -106 * t2 * t2)));
		// Both values must be Integer. endValue is added as a change: start 10, endValue 20 gives
		// 30 at t=1.
		return (Integer) super.startValue + p * (Integer) endValue; 
	}

}
