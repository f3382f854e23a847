/*
 * A green rectangle that is drawn only while active; its four values are read from index 0 through
 * place.
 */
package com.generic.eyesight.entities;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.promo.sdk.event.Adjustable;

/**
 * The scanning bar. Values: x, y, width, height. Only an active bar is drawn.
 */
public class MovingBar extends Adjustable {

	private boolean active;

	@Override
	public void reset() {
		super.reset();
		// A pooled bar therefore starts hidden and stays so until setActive(true) is called.
		active = false;
	}

	@Override
	public void setValues(Object... values) {
		place(values, 0);
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		if (active) {
			paint.setColor(Color.GREEN);
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
