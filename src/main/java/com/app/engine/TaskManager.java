package com.app.engine;

import com.app.touch.animation.Animatable;
import com.app.touch.animation.AnimationCycle;
import com.app.touch.animation.AnimationSequence;
import com.promo.sdk.event.Adjustable;
import com.app.model.callback.AnimationCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds every sequence and cycle handed out until processTasks removes it. All access is
 * synchronized on this instance.
 */
public class TaskManager {
	protected PromoManager service;
	protected ObjectPool pool;
	private ArrayList tasks;
	protected static TaskManager instance;

	private TaskManager() {
		super();
		this.service = PromoManager.getInstance();
		this.pool = ObjectPool.getInstance();
		this.tasks = new ArrayList();
	}

	/**
	 * Lazy getter.
	 */
	public synchronized static TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}

		return instance;
	}

	/**
	 * Completes interruptible animation cycles of the given listener.
	 * 
	 * @param listener
	 *            specifies which tasks should be completed
	 */
	public synchronized void cancelTasks(Adjustable listener) {
		// looping over tasks
		for (Animatable task : (ArrayList<Animatable>) tasks) {
			// Only AnimationCycle tasks of this listener are affected. Sequences of the same
			// listener keep running.
			if (task instanceof AnimationCycle && task.isInterruptible() && listener.equals(task.getListener())) {
				task.markFinished();
			}
		}
	}

	/**
	 * Marks all interruptible tasks finished.
	 */
	public synchronized void runPending() {
		// This only sets a flag. The task is recycled and dropped on the next processTasks.
		for (Animatable task : (ArrayList<Animatable>) tasks) {
			if (task.isInterruptible()) {
				task.markFinished();
			}
		}
	}

	/**
	 * Obtains a pooled animation sequence and tracks it.
	 */
	public synchronized AnimationSequence acquireSequence() {
		AnimationSequence result = (AnimationSequence) pool.obtain(AnimationSequence.class);
		tasks.add(result);
		return result;
	}

	/**
	 * Obtains a pooled animation cycle and tracks it.
	 */
	public synchronized AnimationCycle acquireCycle() {
		AnimationCycle result = (AnimationCycle) pool.obtain(AnimationCycle.class);
		tasks.add(result);
		return result;
	}

	/**
	 * Processes incomplete tasks.
	 */
	public synchronized void processTasks() {
		// processing task list
		Iterator iterator = tasks.iterator();
		while (iterator.hasNext()) {
			Animatable task = (Animatable) iterator.next();
			// Tasks that are not interruptible are never advanced or removed here.
			if (task.isInterruptible()) {
				// Finished is checked before done, so a finished task recycles its children
				// itself and is dropped.
				if (task.isFinished()) {
					task.recycle();
					iterator.remove();
				}
				else if (task.isDone()) {
					// The callback is recycled along with the task. recycle ignores null.
					AnimationCallback callback = task.getCallback();
					iterator.remove();
					pool.recycle(callback);
					pool.recycle(task);
				}
				else {
					// The current value reaches the callback before the step advances.
					AnimationCallback callback = task.getCallback();
					callback.onFinish(task.getListener(), task.getValue());
					task.advance();
				}
			}
		}
	}
}
