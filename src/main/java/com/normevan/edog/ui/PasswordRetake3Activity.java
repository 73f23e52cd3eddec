/*
 * Final password-recovery screen with a back view and a next button, both routed to one
 * PasswordRetake3ClickListener.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.Button;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class PasswordRetake3Activity extends BaseActivity {

	View backView;
	Button nextButton;

	/**
	 * Shared by both views bound in bindListeners.
	 */
	View.OnClickListener clickListener = new PasswordRetake3ClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_password_retake_3);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		nextButton = (Button) findViewById(R.id.button_next);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}
}
