/*
 * Draws one line of text tilted about the horizontal axis by rotateX degrees, giving a flip
 * effect. Text, colour, size and tilt come from the FlipTextView styleable attributes when
 * inflated from XML, or from the setters. onMeasure sizes the view from the text and the paint.
 * measureHeight also stores the ascent that onDraw uses to place the baseline, so drawing relies
 * on a measure pass having run first.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.normevan.edog.R;

/**
 * 翻页显示的View
 */
public class FlipTextView extends View {
	private String text;
	private int ascent;
	private Paint paint;
	Camera camera = new Camera();
	Matrix matrix = new Matrix();
	private float rotateX;

	public FlipTextView(Context context) {
		super(context);
		initPaint();
	}

	public FlipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FlipTextView);

		// Styleable indices 0 to 3 are read as text, colour, size and rotation.
		CharSequence text = typedArray.getString(0);
		if (text != null) {
			setText(text.toString());
		}

		setTextColor(typedArray.getColor(1, Color.BLACK));

		int textSize = typedArray.getDimensionPixelOffset(2, 0);
		// A size of 0 or less, which is the default when the attribute is absent, keeps the 16 dp
		// size set by initPaint.
		if (textSize > 0) {
			setTextSize(textSize);
		}

		rotateX = typedArray.getFloat(3, 0);

		typedArray.recycle();
	}

	private int measureWidth(int widthMeasureSpec) {
		int specModel = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		if (specModel != MeasureSpec.EXACTLY) {
			int padding = getPaddingLeft() + getPaddingRight();
			// Width is the text's measured width plus left and right padding. For example, 40 px
			// of text with the 3 px padding from initPaint gives 46, cut to 30 if AT_MOST allows
			// only 30.
			int result = (int) paint.measureText(text) + padding;
			if (specModel == MeasureSpec.AT_MOST) {
				specSize = Math.min(result, specSize);
			} else {
				specSize = result;
			}
		}
		return specSize;
	}

	private final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);// 去除锯齿
		float density = getResources().getDisplayMetrics().density;// 像素密度
		paint.setTextSize(16 * density);
		paint.setColor(Color.BLACK);
		setPadding(3, 3, 3, 3);
		text = "";
	}

	private int measureHeight(int heightMeasureSpec) {
		int result = 0;
		int specModel = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		ascent = (int) paint.ascent();// 获取Y轴方向文本下移距离
		if (specModel == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// ascent is negative, so -ascent + descent is the full line height.
			result = (int) (-ascent + paint.descent());
			result += getPaddingTop() + getPaddingBottom();// 获取上边和下边的边距
			if (specModel == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public float getRotateX() {
		return rotateX;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return paint.getColor();
	}

	public int getTextSize() {
		return (int) paint.getTextSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		camera.save();
		camera.rotateX(rotateX);
		camera.getMatrix(matrix);
		camera.restore();
		// Translating by half the height before and after the rotation moves the pivot from the
		// top edge to the vertical centre, so the text folds about its middle.
		matrix.preTranslate(0, -getHeight() / 2);
		matrix.postTranslate(0, getHeight() / 2);
		canvas.concat(matrix);
		// drawText以左侧基线为起始点
		canvas.drawText(text, getPaddingLeft(), getPaddingTop() - ascent, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * Sets the rotate x.
	 * 
	 * @param rotateX
	 *            the new rotate x
	 */
	public void setRotateX(float rotateX) {
		this.rotateX = rotateX;
		invalidate();
	}

	/**
	 * 设置显示的文本
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
		// Width depends on the text, so a new layout is requested as well as a redraw;
		// setTextColor needs only the redraw.
		requestLayout();
		invalidate();
	}

	/**
	 * 设置文本颜色
	 * 
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		paint.setColor(textColor);
		invalidate();
	}

	/**
	 * 设置文本大小
	 * 
	 * @param textSize
	 */
	public void setTextSize(int textSize) {
		paint.setTextSize(textSize);
		requestLayout();
		invalidate();
	}
}
