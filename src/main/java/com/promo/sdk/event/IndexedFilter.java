/*
 * Draws a drawable resource, looked up by name, stretched into the object's box.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.app.engine.PromoManager;

/**
 * An image from a drawable resource. Values: resource name, x, y, width, height.
 */
public class IndexedFilter extends Adjustable {

	private Drawable image;

	@Override
	public void setValues(Object... values) {
		PromoManager service = PromoManager.getInstance();
		// The drawable is loaded again on every setValues; the null theme means no theme
		// attributes are resolved.
		image = service.getContext().getResources().getDrawable(service.getDrawableResource((String) values[0]), null);
		place(values, 1);
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		// Bounds are truncated to ints: x=10.7 and width=20.6 give left 10 and right 31.
		image.setBounds((int) x, (int) y, (int) (x + width), (int) (y + height));
		image.draw(canvas);
	}
}
