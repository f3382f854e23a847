/*
 * Turns raw view touches into scaled coordinates and passes down, up and move events to the region
 * handler given at construction.
 */
package com.app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.app.engine.PromoManager;

public class TouchListener extends BaseTouchListener {

	private PromoManager app;

	public TouchListener(TouchRegionHandler act) {
		super(act);
		this.app = PromoManager.getInstance(); 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Dividing by the manager's scale factors maps screen pixels back to unscaled coordinates,
		// and the int cast drops the fraction.
		int x = (int)(event.getX()/app.getScaleX());
		int y = (int)(event.getY()/app.getScaleY());
		final int touchAction = event.getAction();

		boolean handled = false;

		switch (touchAction) {

		case MotionEvent.ACTION_DOWN:
			handler.onTouchDown(x,y);
			handled = true;
			break;

		case MotionEvent.ACTION_UP:
			handler.onTouchUp(x,y);
			handled = true;
			break;

		case MotionEvent.ACTION_MOVE:
			handler.onTouchMove(x,y);
			handled = true;
			break;
		}

		// Cancel and any other action return false, so the event is not consumed.
		return handled;

	}

}
