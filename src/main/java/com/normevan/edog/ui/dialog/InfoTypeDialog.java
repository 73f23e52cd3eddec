/*
 * Shows a dialog with a cancel button and two entries, and gives each of the three views a click
 * listener built with this dialog. onCreate inflates dialog_info_type, then finds the views and
 * only then binds the listeners, because binding needs the views already found. The bean passed to
 * the constructor is held in a field for this dialog.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.R;

public class InfoTypeDialog extends BaseActionDialog {

	AddDataBean bean;
	View cancelButton;
	View photoInfoView;
	View safetyInfoView;
	String[] tabLabels = { "照相信息", "安全信息" };

	public InfoTypeDialog(Context context, int themeResId, AddDataBean bean,
			DialogActionListener listener) {
		super(context, themeResId, listener);
		this.bean = bean;
	}

	/**
	 * Uses R.style.DialogTheme as the theme when none is given.
	 */
	public InfoTypeDialog(Context context, AddDataBean bean,
			DialogActionListener listener) {
		this(context, R.style.DialogTheme, bean, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_info_type);
		setupViews();
	}

	private void setupViews() {
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new SimpleMainCancelListener(this));
		photoInfoView.setOnClickListener(new InfoTypePhotoListener(this));
		safetyInfoView.setOnClickListener(new InfoTypeSafetyListener(this));
	}

	private void findViews() {
		cancelButton = findViewById(R.id.cancel);
		photoInfoView = findViewById(R.id.photo_info);
		safetyInfoView = findViewById(R.id.safety_info);
	}
}
