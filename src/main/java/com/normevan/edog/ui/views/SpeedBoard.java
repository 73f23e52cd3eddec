/*
 * An image rotated in proportion to speed. setRange fixes the start angle, end angle and top
 * speed, and derives degrees per unit of speed, which setSpeed applies after clamping to 0 through
 * maxSpeed.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class SpeedBoard extends RotatableImageView {

	private float startAngle = -20;
	private float endAngle = 200;
	private float maxSpeed = 180;

	public SpeedBoard(Context context) {
		super(context);
		setRange(startAngle, endAngle, maxSpeed);
	}

	public SpeedBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRange(startAngle, endAngle, maxSpeed);
	}

	public SpeedBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setRange(startAngle, endAngle, maxSpeed);
	}

	public void setRange(float start, float end, float maxSpe) {
		startAngle = start;
		endAngle = end;
		maxSpeed = maxSpe;
		degreesPerSpeed = (endAngle - startAngle) / maxSpeed;
	}

	private float degreesPerSpeed;

	/**
	 * 根据速度计算旋转角度
	 * 
	 * @param speed
	 *            速度
	 */
	public void setSpeed(float speed) {
		if (speed < 0)
			speed = 0;
		if (speed > maxSpeed)
			speed = maxSpeed;
		float result = speed * degreesPerSpeed;
		result += startAngle;
		// With the default -20 to 200 over 180: a speed of 90 gives 110 - 20 = 90. A speed of 0
		// gives -20, which adding 360 before the remainder turns into 340.
		result = (result + 360) % 360;
		setSrcRotation(result);
	}

}
