/*
 * A network image view that can be dragged and pinch-zoomed through its image matrix. setupView
 * must be called first. It reads the display metrics and takes a bitmap from ImageCacheManager, or
 * the default photo, only to learn the image's size. It then switches to MATRIX scale type and
 * installs ImageTouchListener. That listener edits drawMatrix, savedMatrix and the touch state
 * kept here, then calls limitZoom. limitZoom bounds the scale and uses centerImage to keep the
 * image centred or its edges against the screen.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.normevan.edog.net.image.ImageCacheManager;
import com.normevan.edog.R;
import com.normevan.sdk.log.Logger;

public class MyImageView extends NetworkImageView {
	private DisplayMetrics displayMetrics;
	private Bitmap bitmap = null;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	Matrix drawMatrix = new Matrix();

	Matrix savedMatrix = new Matrix();

	/**
	 * Lowest allowed scale; limitZoom resets to it when a pinch goes below.
	 */
	float minScale = 1.0f;

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Set by ImageTouchListener: DRAG on the first finger, ZOOM when a second finger lands more
	 * than 10 px away, and NONE when a non-final finger lifts.
	 */
	int touchMode = NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float startDistance = 1f;

	/** 计算第一和第二个手指的距离 */
	final float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so at least two fingers must be down; the listener calls this
		// only on a second finger or while in ZOOM.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 限制缩放范围并居中图片 */
	final void limitZoom() {
		float[] p = new float[9];
		drawMatrix.getValues(p);
		if (touchMode == ZOOM) {
			if (p[Matrix.MSCALE_X] < minScale) {
				// setScale replaces the whole matrix, dropping any translation; centerImage then
				// places the image again.
				drawMatrix.setScale(minScale, minScale);
			}
			if (p[Matrix.MSCALE_X] > 15.0f) {
				// Above 15x the pinch is undone back to the matrix saved when it began.
				drawMatrix.set(savedMatrix);
			}
		}
		// bitmap is set only in setupView, which sets displayMetrics first, so this call has both.
		if (bitmap != null) {
			centerImage(true, true);
		}
	}

	void computeMidPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2,
				(event.getY(0) + event.getY(1)) / 2);
	}

	/**
	 * 图片居中
	 * 
	 * @param horizontal
	 * @param vertical
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {
		float deltaX = 0;
		float deltaY = 0;
		Matrix matrix = new Matrix();
		matrix.set(drawMatrix);

		// Mapping the bitmap bounds through the matrix gives where the image lies on screen after
		// scaling and translation.
		RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());// 获取图片的宽高
		matrix.mapRect(rectF);// 把矩形匹配到matrix

		float height = rectF.height();
		float width = rectF.width();

		if (vertical) {
			// 上下的居中处理
			int screenHeight = displayMetrics.heightPixels;
			// If the image is shorter than the screen, it is centred; for example, 600 px tall on
			// a 1920 px screen with top at 100 moves by 560. If it is taller, a gap at the top or
			// bottom is closed.
			if (height < screenHeight) {
				// 高度小于屏幕的时候，垂直居中
				deltaY = (screenHeight - height) / 2 - rectF.top;
			} else if (rectF.top > 0) {
				deltaY = -rectF.top;
			} else if (rectF.bottom < screenHeight) {
				deltaY = screenHeight - rectF.bottom;
			}
		}

		if (horizontal) {
			// 左右的居中处理
			int screenWidth = displayMetrics.widthPixels;
			// Same rule across the width: centre a narrower image, or else close a gap at the left
			// or right edge.
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rectF.left;
			} else if (rectF.left > 0) {
				deltaX = -rectF.left;
			} else if (rectF.right < screenWidth) {
				deltaX = screenWidth - rectF.right;
			}
		}
		drawMatrix.postTranslate(deltaX, deltaY);
	}

	public void setupView(String url) {
		Context context = getContext();
		displayMetrics = context.getResources().getDisplayMetrics();

		if (url == null) {
			BitmapDrawable bitmapDrawable = ((BitmapDrawable) context
					.getApplicationContext().getResources()
					.getDrawable(R.drawable.default_photo));// 如果url为空，则设置默认的图片
			if (bitmapDrawable != null) {
				bitmap = bitmapDrawable.getBitmap();
			}
		} else {
			bitmap = ImageCacheManager.getInstance().getBitmap(url);// 通过url获取bitmap
			// A bitmap not yet in the cache leaves bitmap null, so no centring happens here or in
			// limitZoom.
			if (bitmap == null) {
				Logger.info("test", " === setupView === null url = " + url);
			}
		}

		// The image matrix only affects drawing in MATRIX scale type.
		setScaleType(ImageView.ScaleType.MATRIX);
		if (bitmap != null) {
			centerImage(true, true);// 居中处理图片
		}
		setImageMatrix(drawMatrix);

		// 触摸处理事件
		setOnTouchListener(new ImageTouchListener(this));
	}
}
