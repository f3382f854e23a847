/*
 * An ArrayList that tells its observers after each add, remove or clear. Only these three
 * overrides notify, so other changes such as addAll or remove by index reach no observer.
 */
package com.promo.sdk.event;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * The objects of the scene. Observers hear of each change.
 */
public class EventList extends ArrayList {

	private final Observable observable = new Observable() {
		@Override
		public void notifyObservers() {
			// java.util.Observable notifies only after setChanged, so every call marks the change
			// first; remove notifies even when nothing was removed.
			setChanged();
			super.notifyObservers();
		}
	};

	public void addObserver(Observer obs) {
		observable.addObserver(obs);
	}

	@Override
	public boolean add(Object event) {
		boolean added = super.add(event);
		observable.notifyObservers();
		return added;
	}

	@Override
	public boolean remove(Object event) {
		boolean removed = super.remove(event);
		observable.notifyObservers();
		return removed;
	}

	@Override
	public void clear() {
		super.clear();
		observable.notifyObservers();
	}

	/**
	 * Empties the list.
	 */
	public void flush() {
		clear();
	}
}
