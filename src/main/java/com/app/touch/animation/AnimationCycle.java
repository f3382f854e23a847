package com.app.touch.animation;

import com.app.engine.ObjectPool;
import com.promo.sdk.event.Adjustable;
import com.app.model.callback.AnimationCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Loops through its children with no end. It is done only once recycle has emptied it.
 */
public class AnimationCycle implements Animatable {

	private ArrayList children = new ArrayList();
	private boolean interruptible = false;
	private boolean finished = false;
	private int index = 0;
	
	public AnimationCycle add(Animatable anim){
		children.add(anim);
		return this;
	}
	
	/**
	 * Resets animation object so it can be reused from cache
	 */
	@Override
	public void reset() {
		finished = false;
		interruptible = false;
		index = 0;
	}

	@Override
	public Object getValue(){ 
		return ((Animatable)children.get(index)).getValue();
	};
	
	/**
	 * Return all children, their callbacks and this cycle back to pool
	 */
	@Override
	public void recycle(){
        ObjectPool pool = ObjectPool.getInstance();
        ArrayList copy = (ArrayList) children.clone();
        // After clearing, getCallback returns null, but getValue and getListener throw.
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
		return children.isEmpty() ? null : ((Animatable)children.get(index)).getCallback();
	}
	
	@Override
	public Adjustable getListener(){
		return ((Animatable)children.get(index)).getListener();
	}
	
	/**
	 * Run through Framed timeline of updates
	 */
	@Override
	public void advance(){
		// Throws when empty.
		Animatable anim = (Animatable)children.get(index);
		if (anim.isDone()) {
			// The next child is rewound, but this frame still advances the finished one. With a
			// single child, it is rewound and then advanced to frame 1.
			index = (index+1)%children.size();
			((Animatable)children.get(index)).rewind();
		}
		anim.advance();
	}
	
	/**
	 * Report if Animation is complete
	 * @return
	 */
	@Override
	public boolean isDone(){
		return (children.size()==0);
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
