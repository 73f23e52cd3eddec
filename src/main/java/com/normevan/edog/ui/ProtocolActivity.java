/*
 * Shows the user agreement with a back view and a confirm button, both handled by one
 * ProtocolClickListener.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.Button;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class ProtocolActivity extends BaseActivity {

	View backView;
	Button confirmButton;

	View.OnClickListener clickListener = new ProtocolClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_protocol);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		confirmButton = (Button) findViewById(R.id.button_confirm);
	}

	@Override
	protected void bindListeners() {
		// Both views share clickListener, which receives the clicked view.
		backView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}
}
