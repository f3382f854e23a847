/*
 * A red dot with a radius of 4 design pixels, centred on x and y, which are read from values 0 and
 * 1.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A point. Values: x, y.
 */
public class ErrorEvent extends Adjustable {

	@Override
	public void setValues(Object... values) {
		x = number(values[0]);
		y = number(values[1]);
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		paint.setColor(Color.RED);
		canvas.drawCircle(x, y, 4, paint);
	}
}
