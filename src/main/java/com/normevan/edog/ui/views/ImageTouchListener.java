/*
 * Turns touches on a MyImageView into drag and pinch-zoom changes of its drawMatrix. Each move
 * starts again from savedMatrix, the matrix captured when the gesture or pinch began, so moves do
 * not add up.
 */
package com.normevan.edog.ui.views;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
	final MyImageView view;

	ImageTouchListener(MyImageView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index, so a second finger's down and up events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {// 多点触摸
		case MotionEvent.ACTION_DOWN:
			view.savedMatrix.set(view.drawMatrix);
			view.startPoint.set(event.getX(), event.getY());
			view.touchMode = MyImageView.DRAG;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			view.touchMode = MyImageView.NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (view.touchMode == MyImageView.DRAG) { // 拖动
				view.drawMatrix.set(view.savedMatrix);
				view.drawMatrix.postTranslate(event.getX() - view.startPoint.x,
						event.getY() - view.startPoint.y);
			} else if (view.touchMode == MyImageView.ZOOM) {
				float newDist = view.spacing(event);
				if (newDist > 10f) {
					view.drawMatrix.set(view.savedMatrix);
					// Scale is the current finger distance over the starting distance. For
					// example, 100 px apart at the start and 150 px now gives 1.5 about the
					// midpoint.
					float scale = newDist / view.startDistance; // 放大和缩小
					view.drawMatrix.postScale(scale, scale, view.midPoint.x,
							view.midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			view.startDistance = view.spacing(event);
			// Fingers 10 px or less apart do not switch to ZOOM.
			if (view.spacing(event) > 10f) {
				view.savedMatrix.set(view.drawMatrix);
				view.computeMidPoint(view.midPoint, event);
				view.touchMode = MyImageView.ZOOM;
			}
			break;
		}
		view.setImageMatrix(view.drawMatrix);
		view.limitZoom();// 限制缩放范围
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;// 消费该事件
	}
}
