/*
 * A map view that hides the popup of the static popupOverlay when a finger lifts during a touch
 * the map did not handle. Because popupOverlay is static, every instance shares it, and it must be
 * assigned from outside.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyLocationMapView extends MapView {
	public static PopupOverlay popupOverlay = null;

	public MyLocationMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLocationMapView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!super.onTouchEvent(event)) {
			if (popupOverlay != null && event.getAction() == MotionEvent.ACTION_UP) {
				// 隐藏pop
				popupOverlay.hidePop();
			}
		}
		// Always true, so the view keeps receiving the whole gesture.
		return true;
	}
}
