/*
 * The base for touch listeners that pass the view's touch events on to a TouchRegionHandler kept
 * for subclasses.
 */
package com.app.touch;

import android.view.View;

/**
 * Hands the view's touches to a TouchRegionHandler.
 */
public abstract class BaseTouchListener implements View.OnTouchListener {

	protected TouchRegionHandler handler;

	public BaseTouchListener(TouchRegionHandler handler) {
		this.handler = handler;
	}
}
