/*
 * Shows the user's driving records in an ExpandableListView with an inflated header. prepareState
 * inflates the header and gets the ApiClient. initData builds the adapter with no data and then
 * calls loadRecords, which attaches the header, adapter and group-collapse listener before
 * requesting every record type with an empty type string. The response and the list's listeners
 * are handled by classes that get this activity.
 */
package com.normevan.edog.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.DrivingRecordsAdapter;
import com.normevan.edog.model.AddRecordBean;
import com.normevan.edog.net.ApiClient;

public class AddRecordActivity extends BaseActivity {

	ExpandableListView recordList;
	View backView;
	ToggleButton toggleSwitch;
	View headerView;
	TextView headerText;
	
	DrivingRecordsAdapter recordAdapter;
	ApiClient apiClient;
	
	private void loadRecords() {
		// Needs recordAdapter and headerView already created, so it must only run after
		// prepareState and the adapter setup in initData.
		recordList.addHeaderView(headerView);
		recordList.setAdapter(recordAdapter);
		recordList.setOnGroupCollapseListener(new AddRecordGroupCollapseListener(this));
		
		showLoading();
		// An empty type string asks for records without filtering by type. No error listener is
		// passed.
		apiClient.selectData(BaseApplication.getInstance().userId, "", AddRecordBean.class, 
		new AddRecordResponseListener(this), null);
	}
	
	@Override
	protected void prepareState(Bundle savedState) {
		apiClient = ApiClient.getInstance(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(R.layout.add_record_view, null);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_add_record);
	}

	@Override
	protected void initViews() {
		recordList = (ExpandableListView) findViewById(R.id.add_records_list);
		backView = findViewById(R.id.title_back);
		toggleSwitch = (ToggleButton) findViewById(R.id.switch_add_points);
		headerText = (TextView) headerView.findViewById(R.id.add_record_header_text);
	}

	@Override
	protected void initData() {
		// Must be created before loadRecords, which attaches it to the list.
		recordAdapter = new DrivingRecordsAdapter(this, null);
		
		//加载当前的行车信息
		loadRecords();
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(new AddRecordBackListener(this));
		toggleSwitch.setOnCheckedChangeListener(new AddRecordCheckedListener(this));
	}
}
