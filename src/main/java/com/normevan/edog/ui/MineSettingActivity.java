/*
 * Lets the user pick a car type from CarNameManager's names and enter a number, then submits both
 * through ApiClient.updatePhoto. The input box is a header row inflated in preInit, so it must
 * exist before initViews looks up the EditText inside it. The list is single-choice, and the
 * header sits at position 0.
 */
package com.normevan.edog.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.IconTextAdapter;
import com.normevan.edog.control.provider.CarNameManager;
import com.normevan.edog.net.ApiClient;

/**
 * 设置车型页面
 * 
 */
public class MineSettingActivity extends BaseActivity {

	/* Views */
	View backView;
	View saveView;
	
	ListView optionList;
	EditText inputEdit;
	View headerView;
	TextView titleView;

	/* Temp values */
	CarNameManager settingsProvider;
	
	@Override
	protected void preInit(Bundle savedInstanceState) {
		headerView = LayoutInflater.from(this).inflate(R.layout.list_item_setting, null);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.layout_close);
		saveView = findViewById(R.id.layout_save);
		titleView = (TextView) findViewById(R.id.text_title);
		optionList = (ListView) findViewById(R.id.list_setting);
		inputEdit = (EditText) headerView.findViewById(R.id.edit_header_input);
	}

	@Override
	protected void loadData() {
		titleView.setText(R.string.label_setting);
		
		settingsProvider = CarNameManager.getInstance(this);
		initOptionList();
	}

	private void initOptionList() {
		optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The header takes position 0, so adapter item 0 is list position 1; checking position 1
		// preselects the first name.
		optionList.addHeaderView(headerView);
		optionList.setAdapter(new IconTextAdapter(this, settingsProvider.getNames()));
		optionList.setItemChecked(1, true);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		saveView.setOnClickListener(clickListener);
	}

	// ---------------------------------------事件处理--------------------------------
	
	protected void submitSetting() {
		// The checked position counts the header, so choosing the third name sends "3"; -1 means
		// nothing is checked.
		int position = optionList.getCheckedItemPosition();
		String number = inputEdit.getText().toString();
		// A missing choice or an empty number shows the prompt and sends nothing.
		if (position == -1 || TextUtils.isEmpty(number)) {
			Toast.makeText(this, R.string.setting_prompt, Toast.LENGTH_SHORT).show();
		} else {
			showLoading();
			ApiClient.getInstance(this).updatePhoto(
					BaseApplication.getInstance().userId, 
					String.valueOf(position), 
					number,
					new SettingSubmitCallback(this),
					null);
		}
	}
	
	View.OnClickListener clickListener = new SettingClickListener(this);

}
