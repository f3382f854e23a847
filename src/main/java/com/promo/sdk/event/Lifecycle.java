/*
 * The one reset hook shared by pooled scene objects and callbacks.
 */
package com.promo.sdk.event;

/**
 * An object that ObjectPool hands out again: reset clears it for the next use.
 */
public interface Lifecycle {

	public void reset();
}
