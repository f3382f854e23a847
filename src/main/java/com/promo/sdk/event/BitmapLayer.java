/*
 * A LabeledValue button that also shows an optional bitmap; it is drawn in its own colour only
 * while enabled, and in gray otherwise.
 */
package com.promo.sdk.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The promo button: a LabeledValue with a bitmap, a background colour and an enabled flag.
 */
public class BitmapLayer extends LabeledValue {

	private Bitmap bitmap;
	private int color;
	private boolean enabled;

	@Override
	public void reset() {
		// The colour survives reset; only the bitmap and the enabled flag are cleared.
		super.reset();
		bitmap = null;
		enabled = false;
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		drawButton(canvas, paint, enabled ? color : Color.GRAY);
		if (bitmap != null) {
			// The bitmap fills a square with sides of height minus 8, inset 4 from the left and
			// top: x=10, y=20, height=60 gives (14, 24) to (66, 76).
			canvas.drawBitmap(bitmap, null, new RectF(x + 4, y + 4, x + height - 4, y + height - 4), paint);
		}
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
