/*
 * Shows the FAQ screen with its title, and its back button closes the activity.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class FaqActivity extends BaseActivity {

	View backButton;

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back button uses this listener; any other id is ignored.
			if (v.getId() == R.id.button_back) {
				finish();
			}
		}

	};

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_faq);
	}

	@Override
	protected void findViews() {
		backButton = findViewById(R.id.button_back);
	}

	@Override
	protected void initData() {
		setTitleText(R.string.faq_title);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(clickListener);
	}
}
