package com.app.engine;

import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.Lifecycle;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * One free list per exact class: obtain reuses an instance and recycle returns one. Only
 * getInstance is synchronized; the map is not.
 */
public class ObjectPool {
	protected static ObjectPool instance;

	protected PromoManager service;
	/**
	 * Hash map in form Class->list of pooled instances.
	 */
	protected HashMap pools;

	private ObjectPool() {
		super();
		this.service = PromoManager.getInstance();
		this.pools = new HashMap();
	}

	/**
	 * Lazy getter.
	 */
	public static synchronized ObjectPool getInstance() {
		if (instance == null) {
			instance = new ObjectPool();
		}

		return instance;
	}

	/**
	 * Pool getter. Creates pool if doesn't exist.
	 */
	private LinkedList poolFor(Class clazz) {
		// Keyed by exact class, so subclass instances get their own list.
		LinkedList pool = (LinkedList) pools.get(clazz);
		if (pool == null) {
			pool = new LinkedList();
			pools.put(clazz, pool);
		}
		return pool;
	}

	/**
	 * Creates new instance of lifecycle object and cast it to Lifecycle.
	 * 
	 * @param clazz
	 *            class of object to create
	 * @return cast or null
	 */
	public Lifecycle createObject(Class clazz) {
		Lifecycle object = null;
		try {
			// Needs an accessible no-arg constructor. A failure, or a class that is not a
			// Lifecycle, is logged and gives null.
			object = (Lifecycle) clazz.newInstance();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Creates and queues new adjustable object.
	 * 
	 * @param clazz
	 *            class to create
	 * @param params
	 *            to create with
	 * @return this pool
	 */
	public ObjectPool prepare(Class clazz, Object... params) {
		// Same as obtainConfigured, but returns the pool so calls can be chained.
		Adjustable result = (Adjustable) obtain(clazz);
		result.setValues(params);
		service.addEvent(result);
		return this;
	}

	/**
	 * Stores an object for pooling.
	 */
	public void recycle(Lifecycle object) {
		if (object != null) {
			Class clazz = object.getClass();
			LinkedList pool = poolFor(clazz);
			// push and pop both work at the head, so the most recently recycled object is handed
			// out first.
			pool.push(object);
		}
	}

	/**
	 * Creates and queues new adjustable object.
	 * 
	 * @param clazz
	 *            class to create
	 * @param params
	 *            to create with
	 * @return configured adjustable
	 */
	public Adjustable obtainConfigured(Class clazz, Object... params) {
		Adjustable result = (Adjustable) obtain(clazz);
		result.setValues(params);
		service.addEvent(result);
		return result;
	}

	/**
	 * If possible returns pooled object instance. Creates it otherwise.
	 */
	public Lifecycle obtain(Class clazz) {
		Lifecycle result;
		LinkedList pool = poolFor(clazz);
		// A reused object is reset before it is returned. A new one is not.
		if (pool.size() > 0) {
			result = (Lifecycle) pool.pop();
			result.reset();
		}
		else {
			result = createObject(clazz);
		}
		return result;
	}

}
