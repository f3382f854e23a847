/*
 * The base for every drawn scene object. It holds the geometry and display state that animation
 * callbacks change, and draw applies rotation and scale about the object's centre before the
 * subclass paints. reset returns only the display state to its defaults, so a pooled object starts
 * clean. Its geometry stays until setValues overwrites it.
 */
package com.promo.sdk.event;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An object of the scene: position and size in design pixels, scale, rotation, visibility and a
 * dirty flag that marks it as leaving the scene.
 */
public abstract class Adjustable implements Lifecycle {

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected float scale = 1;
	protected float rotation;
	protected boolean visible = true;
	private boolean dirty;

	/**
	 * Takes a scene command's values, then the design width and height, or obtainConfigured's.
	 */
	public abstract void setValues(Object... values);

	/**
	 * Draws the object in design pixels, at its own origin.
	 */
	protected abstract void drawShape(Canvas canvas, Paint paint);

	@Override
	public void reset() {
		scale = 1;
		rotation = 0;
		visible = true;
		dirty = false;
	}

	/**
	 * Any Number is accepted, so Integer and Double command values both work; any other type
	 * throws ClassCastException.
	 */
	protected static float number(Object value) {
		return ((Number) value).floatValue();
	}

	/** Takes x, y, width and height from four values in a row, starting at the given one. */
	protected void place(Object[] values, int first) {
		// For example, values {"img", 10, 20, 100, 50} with first 1 give x=10, y=20, width=100 and
		// height=50.
		x = number(values[first]);
		y = number(values[first + 1]);
		width = number(values[first + 2]);
		height = number(values[first + 3]);
	}

	public void draw(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}
		// save and restore keep this object's rotation, scale and any translate done in drawShape
		// from reaching the next object.
		canvas.save();
		// The pivot is the box's centre: x=100 with width=200 puts it at x=200.
		canvas.rotate(rotation, x + width / 2, y + height / 2);
		canvas.scale(scale, scale, x + width / 2, y + height / 2);
		// One Paint is shared by every object, so it is reset here and no colour, size or
		// alignment carries over from the previous one.
		paint.reset();
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		drawShape(canvas, paint);
		canvas.restore();
	}

	public boolean isDirty() {
		return dirty;
	}

	public void markDirty() {
		dirty = true;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
