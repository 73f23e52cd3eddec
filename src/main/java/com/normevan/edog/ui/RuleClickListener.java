package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Only the back view is handled; it closes the rule screen.
 */
class RuleClickListener implements View.OnClickListener {

	final RuleActivity activity;

	RuleClickListener(RuleActivity ruleActivity) {
		this.activity = ruleActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
		}
	}
}
