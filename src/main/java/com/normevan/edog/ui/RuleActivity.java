/*
 * Shows the rules page under a header title, with only a back view wired to RuleClickListener.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class RuleActivity extends BaseActivity {

	View backView;

	View.OnClickListener clickListener = new RuleClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_rule);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
	}

	@Override
	protected void loadData() {
		// The title comes from a string resource and is set here, after the views exist.
		setHeaderTitle(R.string.setting_rule_title);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
	}
}
