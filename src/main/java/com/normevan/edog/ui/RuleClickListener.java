package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Only the title back button is handled; it closes the rule screen.
 */
class RuleClickListener implements View.OnClickListener {

	final RuleActivity activity;

	RuleClickListener(RuleActivity ruleActivity) {
		this.activity = ruleActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_btn:
			this.activity.finish();
		}
	}
}
