/*
 * A single line of white text at size 32, placed by its top-left corner.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One line of text. Values: x, y, text.
 */
public class ScreenEvent extends Adjustable {

	protected String text;

	@Override
	public void setValues(Object... values) {
		x = number(values[0]);
		y = number(values[1]);
		text = (String) values[2];
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setTextSize(32);
		// ascent is negative, so y - ascent puts the baseline below y and makes y the top of the
		// text: an ascent of -30 gives a baseline at y + 30.
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}

	public String getText() {
		return text;
	}
}
