/*
 * Offers eleven speed limits, 20 to 120 in steps of 10, under a text view that shows the type
 * already stored in the bean. A tap stores the chosen speed in the bean and passes the bean on.
 * onCreate inflates dialog_speed_limit, then setupViews finds the views, shows the type and binds
 * the listeners in that order, because showType and bindListeners both need the views already
 * found. optionIds, optionViews and speedValues are parallel by index.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.R;

public class SpeedLimitDialog extends BaseActionDialog {

	AddDataBean bean;
	View cancelButton;
	TextView typeText;
	View[] optionViews = new View[11];
	/**
	 * option_11 and option_12 come first, so they map to 20 and 30, and option_1 maps to 40.
	 */
	int[] optionIds = { R.id.option_11, R.id.option_12, R.id.option_1,
			R.id.option_2, R.id.option_3,
			R.id.option_5, R.id.option_6, R.id.option_7, R.id.option_8,
			R.id.option_9, R.id.option_10 };
	int[] speedValues = { 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120 };

	public SpeedLimitDialog(Context context, int themeResId, AddDataBean bean,
			DialogActionListener listener) {
		super(context, themeResId, listener);
		this.bean = bean;
	}

	public SpeedLimitDialog(Context context, AddDataBean bean,
			DialogActionListener listener) {
		this(context, R.style.DialogTheme, bean, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_speed_limit);
		setupViews();
	}

	private void setupViews() {
		findViews();
		showType();
		bindListeners();
	}

	private void showType() {
		typeText.setText(bean.type);
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new SpeedLimitDismissListener(this));
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i].setTag(i);
			optionViews[i].setOnClickListener(new SpeedLimitClickListener(this));
		}
	}

	private void findViews() {
		cancelButton = findViewById(R.id.cancel);
		typeText = (TextView) findViewById(R.id.type_text);
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i] = findViewById(optionIds[i]);
		}
	}
}
