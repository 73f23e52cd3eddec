/*
 * A rotating compass dial: setDirection turns the image opposite to the azimuth and then reports
 * that azimuth to the registered DirChangeListener. directionFromAngle separately maps an angle to
 * one of eight Direction sectors, each 45 degrees wide and centred on its compass point. Each
 * Direction prints as its stored name.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class CompassView extends RotatableImageView {

	private DirChangeListener directionListener;

	public CompassView(Context context) {
		super(context);
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompassView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static Direction directionFromAngle(float currentRotation) {
		// Adding half a sector centres each sector on its point. For example, 30 gives 52.5, index
		// 1, EN; 350 gives 12.5, index 0, N.
		float raw = (currentRotation + (45f / 2f)) % 360f;

		return Direction.paseValue((int) (raw / 45f));
	}

	public void setOnDirChangeListener(DirChangeListener listener) {
		this.directionListener = listener;
	}

	/** Turns the dial so that north points up when the device faces the azimuth. */
	public void setDirection(int azimuth) {
		setSrcRotation(-azimuth);
		if (directionListener != null) {
			directionListener.onDirectionChanged(azimuth);
		}
	}

	public enum Direction {
		N(0, "正北"), EN(1, "东北"), E(2, "正东"), ES(3, "东南"), S(4, "正南"), WS(5, "西南"), W(
				6, "正西"), WN(7, "西北");

		int value;
		String name;

		private Direction(int i, String string) {
			value = i;
			name = string;
		}

		public static Direction paseValue(int i) {
			Direction result = null;
			// Values of 8 and up wrap round. A negative i leaves a negative remainder, which
			// matches no case, so null is returned.
			switch (i % 8) {
			case 0:
				result = Direction.N;
				break;
			case 1:
				result = Direction.EN;
				break;
			case 2:
				result = Direction.E;
				break;
			case 3:
				result = Direction.ES;
				break;
			case 4:
				result = Direction.S;
				break;
			case 5:
				result = Direction.WS;
				break;
			case 6:
				result = Direction.W;
				break;
			case 7:
				result = Direction.WN;
				break;
			default:
				break;
			}
			return result;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
