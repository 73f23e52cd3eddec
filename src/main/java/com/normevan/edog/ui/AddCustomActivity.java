/*
 * Lists the user's custom records, fetched from the server with type "自定义", in a ListView under an
 * inflated header that holds an add button, and tracks the GPS position while the screen is
 * visible. The location listener only keeps the latest fix in lastLocation. Updates start in
 * onResume and are removed in onPause, so none arrive while paused. The listener classes get the
 * activity to act on its fields. A result with request code 1 and RESULT_OK reloads the list.
 */
package com.normevan.edog.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.AddRecordsAdapter;
import com.normevan.edog.model.AddRecordsSingleBean;
import com.normevan.edog.net.ApiClient;

public class AddCustomActivity extends BaseActivity{

	View backView;
	ListView listView;
	View headerView;
	ImageButton headerButton;//头部的单个按钮
	ToggleButton toggleSwitch;
	
	AddRecordsAdapter adapter;
	ApiClient apiClient;
	//位置信息获取
	Location lastLocation;
	LocationManager locationManager;
	/**
	 * Only onLocationChanged does any work: it overwrites lastLocation with each new fix.
	 */
	private LocationListener locationListener = new LocationListener() {
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
		
		public void onLocationChanged(Location lct) {
			lastLocation = lct;
		}

    };
	
	private void loadRecords() {
		// Shows loading before the request. No error listener is passed (null).
		showLoading();
		apiClient.selectData(BaseApplication.getInstance().userId, "自定义", AddRecordsSingleBean.class, 
		new AddCustomResponseListener(this), null);
	}
	
    //开始监听坐标
	private void startLocationUpdates() {
		// Asks for a GPS update at most every 1000 ms and only after a move of at least 1 m.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
	}
	
	private void stopLocationUpdates() {
		   locationManager.removeUpdates(locationListener);
	}
	
	@Override
	protected void prepareState(Bundle savedState) {
		apiClient = ApiClient.getInstance(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// The header is inflated here because initViews looks up headerButton inside headerView,
		// so headerView must already exist.
		headerView = inflater.inflate(R.layout.view_add_custom, null);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_add_custom);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.title_back);
		listView = (ListView) findViewById(R.id.list_custom);
		toggleSwitch = (ToggleButton) findViewById(R.id.switch_add_points);
		headerButton = (ImageButton) headerView.findViewById(R.id.list_add_btn);
	}

	@Override
	protected void initData() {
		setTitleText(R.string.add_records_custom);
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		// The adapter starts with no data (null). The header is added before setAdapter, the order
		// older ListView versions require.
		adapter = new AddRecordsAdapter(this, null);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		
		//加载所有的自定义信息
		loadRecords();
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(new AddCustomCancelListener(this));
		headerButton.setOnClickListener(new AddCustomSubmitClickListener(this));
		toggleSwitch.setOnCheckedChangeListener(new AddCustomCheckedListener(this));
		listView.setOnItemClickListener(new AddCustomItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK triggers a reload; other results are ignored.
		if (requestCode==1 && resultCode==RESULT_OK) {
			//重新加载比对信息
			loadRecords();
		}
	}
	
	@Override
	protected void onPause() {
		//停止监听
		stopLocationUpdates();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//开始监听
		startLocationUpdates();
	}
}
