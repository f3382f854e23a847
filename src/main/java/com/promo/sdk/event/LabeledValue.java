/*
 * Button drawing shared with its subclasses: drawButton paints the rounded box and the centred
 * label in whatever colour it is given.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A named button: a touch on it runs the HitAction registered under its name. Values: name, x, y,
 * width, height, label.
 */
public class LabeledValue extends Adjustable {

	private String name;
	private String label;

	@Override
	public void setValues(Object... values) {
		name = (String) values[0];
		place(values, 1);
		// The label is the sixth value, after the name and the four geometry numbers.
		label = (String) values[5];
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		drawButton(canvas, paint, Color.rgb(40, 110, 200));
	}

	protected void drawButton(Canvas canvas, Paint paint, int color) {
		paint.setColor(color);
		// Corners are rounded with a radius of 12 design pixels on both axes.
		canvas.drawRoundRect(x, y, x + width, y + height, 12, 12, paint);
		paint.setColor(Color.WHITE);
		// The text size follows the button's height, so a height of 60 gives 24.
		paint.setTextSize(height / 2.5f);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so taking away half of ascent plus descent moves the baseline enough
		// to centre the text vertically.
		canvas.drawText(label, x + width / 2, y + height / 2 - (paint.ascent() + paint.descent()) / 2, paint);
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
