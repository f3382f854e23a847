package com.app.touch.animation;

import com.app.engine.ObjectPool;
import com.promo.sdk.event.Adjustable;
import com.app.model.callback.AnimationCallback;

/**
 * Base implementation for all animations
 *
 */
public abstract class BaseAnimation implements Animatable {
 
	/**
	 * Associated callback for an animation to notify off when completed
	 */
	private AnimationCallback callback;
	
	/**
	 * Starting value for animation
	 */
	protected Object startValue;
	
	/**
	 * Ending value for animation
	 */
	protected Object endValue;
	
	/**
	 * Duration of animation (# of frames)
	 */
	protected int duration;
	
	/**
	 * Current frame of animation
	 */
	protected int frame;
	/**
	 * Keep in memory link to animation listener
	 */
	private Adjustable listener;
	
	/**
	 * Indicates completed animation
	 */
	private boolean finished = false;

	
	/**
	 * Resets animation object so it can be reused from cache
	 */
	@Override
	public void reset() {
		// Only the counters are cleared. Listener, callback, duration and values stay until the
		// next init.
		finished = false;
		frame = 0;
	}
	
	/**
	 * Mark end of Animation
	 * Signals to the notifier that animation is complete
	 */
	@Override
	public void markFinished(){
		finished = true;
	}

	
	/**
	 * Initialize animation with new parameters
	 * @param args
	 */
	public BaseAnimation init(Object... args) {
		// Argument order is listener, callback, duration, start, end. A null duration throws on
		// unboxing. The finished flag is left as it was.
		this.listener = (Adjustable)args[0];
		this.callback = (AnimationCallback)args[1];
		this.duration = (Integer)args[2];
		startValue = args[3];
		endValue = args[4];
		frame = 0;
		return this;
	}
	
		
	/**
	 * Return callback and animation back to pool
	 */
	@Override
	public void recycle(){
		// Nothing plays here. The callback, then this animation, go back to the pool.
		ObjectPool.getInstance().recycle(this.getCallback());
		ObjectPool.getInstance().recycle(this);
	}

	/**
	 * Accessor for interpolated value at current frame
	 */
	@Override
	public abstract Object getValue();

	/**
	 * Reset frame counter 
	 */
	@Override
	public void rewind(){
		// Only the frame is reset. The finished flag is kept.
		this.frame=0;
	}
	
	/**
	 * Accessor for callback
	 */
	@Override
	public AnimationCallback getCallback(){
		return callback;
	}
	
	@Override
	public Adjustable getListener(){
		return listener;
	}
	
	/**
	 * Animate one frame
	 */
	@Override
	public void advance() {
		frame++;
	}

	
	/**
	 * Check if animation has completed 
	 */
	@Override
	public boolean isDone() {
		// Strictly greater, so duration N needs N+1 advances. Duration 0 is done after one.
		return frame>duration;
	}
	
	/**
	 * Check if animation can be interrupted
	 */
	@Override
	public boolean isInterruptible() {
		// Always true. Sequences and cycles return false until setInterruptible is called.
		return true;
	}
	
	
	
	/**
	 * Indicates animation has completed and sent callback
	 */
	@Override
	public boolean isFinished() {
		return finished;
	}

	
}
