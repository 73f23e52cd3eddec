/*
 * Covers its content with a black overlay and sets the window to full screen when the black state
 * is set; a touch while activated clears both. Clearing the black state removes any pending
 * message 0, and if activated, posts a new one to BlackStateHandler after idleTimeout, so each
 * touch restarts the countdown. The context must be an Activity. setActivateState and
 * setBlackState may be called only after onFinishInflate has set activity and added the overlay.
 */
package com.normevan.edog.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class PowerSavingLayout extends RelativeLayout {
	private Context context;

	private boolean blackState;
	private int idleTimeout = 5000;
	private boolean activated;

	private final Handler handler = new BlackStateHandler(this);
	private Activity activity;

	private View blackOverlay;

	public PowerSavingLayout(Context context) {
		super(context);
		this.context = context;
	}

	public PowerSavingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void addBlackOverlay() {
		blackOverlay = new View(context);
		blackOverlay.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		blackOverlay.setBackgroundColor(Color.BLACK);
		blackOverlay.setOnClickListener(new BlackStateClickListener(this));
		blackOverlay.setVisibility(GONE);
		// Added last, so it lies over the children inflated before it.
		addView(blackOverlay);
	}

	private void resetBlackState() {
		setBlackState(false);
	}

	public void setActivateState(boolean activated) {
		this.activated = activated;
		setBlackState(false);
	}

	final void setBlackState(boolean state) {
		blackState = state;
		if (blackState) {
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			blackOverlay.setVisibility(VISIBLE);
		} else {
			activity.getWindow()
					.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			blackOverlay.setVisibility(GONE);
			handler.removeMessages(0);
			if (activated)
				handler.sendEmptyMessageDelayed(0, idleTimeout);
		}
	}

	public boolean getActivated() {
		return activated;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		activity = (Activity) context;
		addBlackOverlay();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (activated)
			resetBlackState();
		// Returning false lets the touch still reach the children.
		return false;
	}
}
