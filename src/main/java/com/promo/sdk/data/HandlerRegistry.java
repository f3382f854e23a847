/*
 * A lazily made, synchronized singleton that hands out the settings stores by number.
 */
package com.promo.sdk.data;

/**
 * The app's settings stores: 1 its own saved state, 2 the promo settings from the promo server,
 * 3 its fixed texts and numbers, which are its resources.
 */
public class HandlerRegistry {

	private static HandlerRegistry instance;

	/**
	 * Index 0 is null, so getHandler(0) returns null, and any number above 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final DataSource[] handlers = {
		null, new DataSource("state"), new DataSource("promo"), new ResourceSource()
	};

	public static synchronized HandlerRegistry getInstance() {
		if (instance == null) {
			instance = new HandlerRegistry();
		}
		return instance;
	}

	public DataSource getHandler(int n) {
		return handlers[n];
	}
}
