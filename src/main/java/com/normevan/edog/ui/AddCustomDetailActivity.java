/*
 * Shows one record passed in the intent extra "EXTRS_LOCATION_INFO" and lets the user edit it
 * through AdapterDialogFragment. When the dialog reports a chosen type, onTypeSelected reopens it
 * via showEditDialog. When it reports saved data, onDataSaved closes it through the back stack and
 * branches on the bean id. Id 0 means a new entry, which is written to the local database through
 * LocalDataHelper. Any other id is sent straight to the server with addDataRecord and a response
 * listener that gets this activity.
 */
package com.normevan.edog.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.sync.LocalDataHelper;
import com.normevan.edog.ui.dialog.AdapterDialogFragment;
import com.normevan.edog.ui.dialog.AdapterDialogFragment.DialogType;
import com.normevan.edog.ui.dialog.DialogActionListener;
import com.normevan.sdk.log.Logger;

public class AddCustomDetailActivity extends BaseActivity implements DialogActionListener{

	/** 关联的位置信息 */
	AddRecordBean.AddDataInfo recordInfo;
	
	View backView;
	TextView nameText;
	TextView timeText;
	TextView longitudeText;
	TextView latitudeText;
	TextView directionText;
	ImageView iconView;
	View editButton;
	
	/**
	 * The existing "dialog" fragment is removed in the same transaction, so only one edit dialog
	 * is shown at a time. Adding the transaction to the back stack as "add_custom" lets a
	 * back-stack pop close it.
	 */
	final void showEditDialog(DialogType type, AddDataBean info) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment f = getSupportFragmentManager().findFragmentByTag("dialog");
		if (f != null) {
			ft.remove(f);
		}
		ft.addToBackStack("add_custom");
		
		// Create and show the dialog.
		DialogFragment editDialog = AdapterDialogFragment.newInstance(type, info);
		editDialog.show(ft, "dialog");
	}
	
	@Override
	public void onDataSaved(AddDataBean bean) {
		Logger.info(this, "提交的数据bean = "+bean);
		// Pops the back stack to close the edit dialog before the save starts.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		showLoading();
		// Id 0 marks a record not yet known to the server.
		if (bean.id == 0) {
			Logger.debug(this, "添加新的自定义信息！");
			
			// 新添加的自定义信息：加入本地数据库中
			LocalDataHelper.getInstance(getApplicationContext()).addData(bean);
			
			showToast("修改成功！");
			
			// The local insert completes before this point, so loading can be hidden right away.
			hideLoading();
		} else {
			Logger.debug(this, "修改已有的经纬信息！");
			//修改已有的自定义信息：直接提交服务器
			ApiClient.getInstance(AddCustomDetailActivity.this).addDataRecord(BaseApplication.getInstance().userId,
					bean.type1, bean.type, bean.rate_limiting+"", bean.direction, bean.begin_latitude+"", 
					bean.begin_longitude+"", bean.type2, bean.name, bean.diff_latitude+"", bean.diff_longitude+"",
					bean.begin_angle, bean.end_angle,
					new AddCustomDetailResponseListener(this), null);
		}
	}

	@Override
	public void onTypeSelected(DialogType type, AddDataBean info) {
		//显示关联弹框
		showEditDialog(type, info);
	}
	
	@Override
	protected void readIntent() {
		// Stays null when the extra is missing, in which case initData leaves the views empty.
		recordInfo = (AddRecordBean.AddDataInfo)
				this.getIntent().getSerializableExtra("EXTRS_LOCATION_INFO");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_add_custom_detail);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.title_back);
		nameText = (TextView) findViewById(R.id.text_title);
		timeText = (TextView) findViewById(R.id.text_time);
		longitudeText = (TextView) findViewById(R.id.text_longitude);
		latitudeText = (TextView) findViewById(R.id.text_latitude);
		directionText = (TextView) findViewById(R.id.text_direction);
		iconView = (ImageView) findViewById(R.id.image_icon);
		editButton = findViewById(R.id.long_press_btn_add);
	}

	@Override
	protected void initData() {
		setTitleText(R.string.add_records_custom);
		
		if (recordInfo != null) {
			nameText.setText(recordInfo.name);
			timeText.setText(recordInfo.time);
			longitudeText.setText(recordInfo.longitude);
			latitudeText.setText(recordInfo.latitude);
			// A null direction is shown as an empty string.
			directionText.setText(recordInfo.direction==null?"":recordInfo.direction);
			// The blue icon appears only when the record has a speed; otherwise the image is
			// cleared.
			if (recordInfo.speed != null) {
				iconView.setImageResource(R.drawable.icon_image_blue);
			} else {
				iconView.setImageDrawable(null);
			}
		}
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(new AddCustomDetailBackListener(this));
		editButton.setOnClickListener(new AddCustomDetailAddListener(this));
	}
}
