/*
 * Sends a broadcast with action android.intent.action.BLACK for each touch event this layout sees
 * before its children. Returning false lets the children handle the touch as usual.
 */
package com.normevan.edog.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BlackTimeResetLinearLayout extends LinearLayout{

	public BlackTimeResetLinearLayout(Context context) {
		super(context);
		
	}

	public BlackTimeResetLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		getContext().sendBroadcast(new Intent("android.intent.action.BLACK"));
		return false;
	}

}
