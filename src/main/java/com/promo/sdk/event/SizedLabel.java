/*
 * White text at size 36, wrapped and centred within width by StaticLayout and drawn with x and y
 * as its top-left corner.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text box that wraps its text to its width. Values: x, y, width, text.
 */
public class SizedLabel extends ScreenEvent {

	@Override
	public void setValues(Object... values) {
		x = number(values[0]);
		y = number(values[1]);
		width = number(values[2]);
		text = (String) values[3];
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		TextPaint textPaint = new TextPaint(paint);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(36);
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) width)
				.setAlignment(Layout.Alignment.ALIGN_CENTER).build();
		// height is set only here, so getHeight reflects the last draw and not setValues.
		height = layout.getHeight();
		// The translate is undone by the restore in Adjustable.draw.
		canvas.translate(x, y);
		layout.draw(canvas);
	}
}
