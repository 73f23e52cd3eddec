/*
 * Offers eighteen road types as option views, plus a cancel button that closes the dialog. A tap
 * on an option stores the matching label in the bean and passes the bean on. onCreate inflates
 * dialog_road_type, then findViews fills optionViews from optionIds, and bindListeners tags each
 * view with its index and attaches a RoadTypeClickListener. optionIds, optionViews and
 * optionLabels are parallel by index.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.R;

public class RoadTypeDialog extends BaseActionDialog {

	AddDataBean bean;
	View cancelButton;
	/**
	 * Sized 18 to match optionIds and optionLabels; findViews and bindListeners index it up to
	 * optionIds.length.
	 */
	View[] optionViews = new View[18];
	/**
	 * The ids are not consecutive: option_4 is absent and option_21 to option_29 follow option_10.
	 * Only the position in this array matters, because that position is the view's tag and the
	 * index into optionLabels.
	 */
	int[] optionIds = { R.id.option_1, R.id.option_2, R.id.option_3,
			R.id.option_5, R.id.option_6, R.id.option_7, R.id.option_8,
			R.id.option_9, R.id.option_10, R.id.option_21, R.id.option_22,
			R.id.option_23, R.id.option_24, R.id.option_25, R.id.option_26,
			R.id.option_27, R.id.option_28, R.id.option_29 };
	String[] optionLabels = { "单向道禁止右转", "单向道禁止左转", "电子监控", "服务区", "加油站",
			"汽车修理厂", "收费站", "违规停车监控路段", "隧道", "急下坡路段", "学校路段", "连续转弯",
			"越线变换车道禁止路段", "易肇事路段", "交警查车", "公车专用道", "铁道路口", "单向道进入禁止路段" };

	public RoadTypeDialog(Context context, int themeResId, AddDataBean bean,
			DialogActionListener listener) {
		super(context, themeResId, listener);
		this.bean = bean;
	}

	public RoadTypeDialog(Context context, AddDataBean bean,
			DialogActionListener listener) {
		this(context, R.style.DialogTheme, bean, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_road_type);
		setupViews();
	}

	private void setupViews() {
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new RoadTypeDismissListener(this));
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i].setTag(i);
			optionViews[i].setOnClickListener(new RoadTypeClickListener(this));
		}
	}

	private void findViews() {
		cancelButton = findViewById(R.id.cancel);
		for (int i = 0; i < optionIds.length; i++) {
			optionViews[i] = findViewById(optionIds[i]);
		}
	}
}
