package com.app.touch.animation;

import com.app.engine.ObjectPool;
import com.promo.sdk.event.Adjustable;
import com.app.model.callback.AnimationCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Plays children in order. Each child is removed and recycled as soon as it reports done.
 */
public class AnimationSequence implements Animatable {

	private ArrayList children = new ArrayList();
	private boolean interruptible = false;
	private boolean finished = false;
	
	public AnimationSequence add(Animatable anim){
		children.add(anim);
		return this;
	}
	
	/**
	 * Resets animation object so it can be reused from cache
	 */
	@Override
	public void reset() {
		// Children and their frames are left untouched.
		finished = false;
		interruptible = false;
	}

	@Override
	public Object getValue(){ 
		// Value of the head child. An empty sequence throws IndexOutOfBoundsException.
		return ((Animatable)children.get(0)).getValue();
	};
	
	/**
	 * Return all children, their callbacks and this sequence back to pool
	 */
	@Override
	public void recycle(){
        ObjectPool pool = ObjectPool.getInstance();
        // Copied and cleared first, so the sequence is empty and isDone is true once its children
        // are recycled.
        ArrayList copy = (ArrayList) children.clone();
        this.children.clear();
        Iterator<Animatable> it = copy.iterator();
        while (it.hasNext()) {
        	Animatable child = it.next();
			pool.recycle(child.getCallback());
			pool.recycle(child);
        }
        pool.recycle(this);
	}

	/**
	 * Reset frame counter 
	 */
	@Override
	public void rewind(){}
	
	/**
	 * Accessor for callback of current child
	 */
	@Override
	public AnimationCallback getCallback(){
		return children.isEmpty() ? null : ((Animatable)children.get(0)).getCallback();
	}
	
	@Override
	public Adjustable getListener(){
		return ((Animatable)children.get(0)).getListener();
	}
	
	/**
	 * Run through Framed timeline of updates
	 */
	@Override
	public void advance(){
		// Throws on an empty sequence.
		Animatable child = (Animatable)children.get(0);
		child.advance();
		// The callback is recycled before the child. onFinish is not called here.
		if (child.isDone()){ 
			AnimationCallback callback = child.getCallback();
			children.remove(0);
			ObjectPool.getInstance().recycle(callback);
			ObjectPool.getInstance().recycle(child);
		}
	}
	
	/**
	 * Report if Animation is complete
	 * @return
	 */
	@Override
	public boolean isDone(){
		// The size-one branch covers a last child that was already done before being advanced,
		// because advance removes children as soon as they finish.
		return (children.isEmpty() )
				|| (children.size()==1 && ((Animatable)children.get(0)).isDone());
	}
	
	/**
	 * Determine if animation can be detached and cancelled
	 * @return
	 */
	@Override
	public boolean isInterruptible(){
		return interruptible;
	}
	
	public void setInterruptible(){
		interruptible = true;
	}

	/**
	 * Indicates animation has completed and sent callback
	 */
	@Override
	public boolean isFinished() {
		return finished ;
	}

	/**
	 * Mark end of Animation
	 * Signals to the notifier that animation is complete
	 */
	@Override
	public void markFinished(){
		finished = true;
	}



}
