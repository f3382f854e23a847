/*
 * A pause of random length, handed on to ModelBanner.
 */
package com.app.touch.easing;

import com.app.touch.animation.BaseAnimation;

import java.util.Random;

/**
 * Waits a random number of frames, up to the given one.
 */
public class ModelOffer extends ModelBanner {

	private static final Random random = new Random();

	@Override
	public BaseAnimation init(Object... args){
		// nextInt(n + 1) picks from 0 to n inclusive, so 10 gives 0 to 10 frames; args[1] must be
		// a non-negative Integer.
		return super.init(args[0], random.nextInt((Integer) args[1] + 1));
	}

}
