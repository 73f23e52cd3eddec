/*
 * Offers ten photo types as option views, plus a cancel button that closes the dialog. A tap on an
 * option stores the matching label in the bean and passes the bean on. onCreate inflates
 * dialog_photo_type, then findViews fills optionViews from optionIds, and bindListeners tags each
 * view with its index and attaches a PhotoTypeClickListener. The three arrays run in parallel, so
 * index i in optionIds, optionViews and optionLabels must name the same option.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.R;

public class PhotoTypeDialog extends BaseActionDialog {
	
	AddDataBean bean;
	View cancelButton;
	View[] optionViews = new View[10];
	int[] optionIds = { R.id.option_1, R.id.option_2, R.id.option_3,
			R.id.option_4, R.id.option_5, R.id.option_6, R.id.option_7,
			R.id.option_8, R.id.option_9, R.id.option_10 };
	String[] optionLabels = { "闯红灯拍照", "高架桥下闯红灯", "固定测速", "高架桥上固定测速",
			"辅道固定测速", "隧道出口固定测速", "高架桥下固定测速", "流动测速常出没路段", "区间测速起点",
			"区间测速终点" };

	public PhotoTypeDialog(Context context, int themeResId, AddDataBean bean,
			DialogActionListener listener) {
		super(context, themeResId, listener);
		this.bean = bean;
	}

	public PhotoTypeDialog(Context context, AddDataBean bean,
			DialogActionListener listener) {
		this(context, R.style.DialogTheme, bean, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo_type);
		setupViews();
	}

	private void setupViews() {
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new DismissClickListener(this));
		for (int i = 0; i < optionIds.length; i++) {
			// The tag is the index into optionLabels that PhotoTypeClickListener reads back.
			optionViews[i].setTag(i);
			optionViews[i].setOnClickListener(new PhotoTypeClickListener(this));
		}
	}

	private void findViews() {
		cancelButton = findViewById(R.id.cancel);
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i] = findViewById(optionIds[i]);
		}
	}
}
