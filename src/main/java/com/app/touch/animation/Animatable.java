package com.app.touch.animation;

import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.Lifecycle;
import com.app.model.callback.AnimationCallback;

/**
 * Update controller interface
 *
 */
public interface Animatable extends Lifecycle {

	
	/**
	 * Return animation and its callback back to pool
	 */
	public void recycle();

	/**
	 * Restart animation frame counter
	 */
	public void rewind();
	/**
	 * Run through Framed timeline of updates
	 */
	public void advance();
	
	/**
	 * Report if Animation is complete
	 * @return
	 */
	public boolean isDone();
	
	
	/**
	 * Determine if animation can be detached and cancelled
	 * @return
	 */
	public boolean isInterruptible();

	/**
	 * Check if animation has completed 
	 */
	public boolean isFinished();

	/**
	 * Mark end of Animation
	 * Signals to the notifier that animation is complete
	 */
	public void markFinished();
	
	/**
	 * Run through current timeline and retrieve report value
	 * @return
	 */
	public Object getValue();
	
	
	/**
	 * Accessor for notifier object
	 * @return
	 */
	public AnimationCallback getCallback();
	/**
	 * Sequences and cycles return their current child's listener, so they throw with no children.
	 * getCallback returns null in that case.
	 */
	public Adjustable getListener();
	
	
}
