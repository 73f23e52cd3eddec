/*
 * Draws the image view's normal content on a canvas that is turned about the view's centre by the
 * angle from setSrcRotation. Only the drawing turns; the view's measured size and bounds stay the
 * same.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that draws its picture turned by an angle about its centre.
 */
public class RotatableImageView extends ImageView {

	private float srcRotation;

	public RotatableImageView(Context context) {
		super(context);
	}

	public RotatableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotatableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Degrees, clockwise. */
	public void setSrcRotation(float degrees) {
		srcRotation = degrees;
		// Asks for a redraw so the new angle shows at once, without waiting for some other change.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore bracket the rotation so it does not carry over to whatever draws on
		// this canvas after the view.
		canvas.save();
		// The pivot is the centre: a 200x100 view turns about (100, 50).
		canvas.rotate(srcRotation, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
