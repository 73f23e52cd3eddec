/*
 * Lists the user's coordinate records, fetched from the server with type "经纬", in a ListView under
 * an inflated header with an add button, and tracks the GPS position while visible. onResume
 * starts the location updates and onPause removes them, and lastLocation holds the latest fix.
 * Editing goes through AdapterDialogFragment. onTypeSelected reopens the dialog for a chosen type,
 * and onDataSaved closes it and stores the bean. A bean with id 0 goes into the local database
 * through LocalDataHelper; any other id is sent to the server with addDataRecord. The back-stack
 * name "add_point" must be the same in showEditDialog and onDataSaved.
 */
package com.normevan.edog.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.GpsRecordsAdapter;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordsSingleBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.sync.LocalDataHelper;
import com.normevan.edog.ui.dialog.AdapterDialogFragment;
import com.normevan.edog.ui.dialog.AdapterDialogFragment.DialogType;
import com.normevan.edog.ui.dialog.DialogActionListener;
import com.normevan.sdk.log.Logger;

public class AddPointActivity extends BaseActivity implements DialogActionListener {

	View backView;
	ListView listView;
	View headerView;
	ImageButton headerButton;
	ToggleButton toggleSwitch;
	
	GpsRecordsAdapter adapter;
	ApiClient apiClient;
	
	Location lastLocation;
	private LocationManager locationManager;
	/**
	 * The callbacks for status and provider changes do nothing. Only a location change updates
	 * lastLocation.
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
	
	@Override
	public void onTypeSelected(DialogType type, AddDataBean info) {
		//显示关联弹框
		showEditDialog(type, info);
	}
	
	@Override
	public void onDataSaved(AddDataBean info) {
		Logger.info(this, "提交的数据bean = "+info);
		// Pops every back-stack entry down to and including "add_point", which closes the edit
		// dialog opened by showEditDialog.
		getSupportFragmentManager().popBackStack("add_point", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		showLoading();
		// Id 0 means the point is new. It is stored locally, a toast is shown and loading is
		// hidden at once.
		if (info.id == 0) {
			Logger.debug(this, "添加新的经纬信息！");
			
			// 新添加的经纬信息：加入本地数据库中
			LocalDataHelper.getInstance(getApplicationContext()).addData(info);
			
			showToast("修改成功！");
			
			hideLoading();
		} else {
			Logger.debug(this, "修改已有的经纬信息！");
			//修改已有的经纬信息：直接提交服务器
			ApiClient.getInstance(AddPointActivity.this).addDataRecord(BaseApplication.getInstance().userId,
					info.type1, info.type, info.rate_limiting+"", info.direction, info.begin_latitude+"", 
					info.begin_longitude+"", info.type2, info.name, info.diff_latitude+"", info.diff_longitude+"",
					info.begin_angle, info.end_angle,
					new AddPointSubmitResponseListener(this), null);
		}
	}
	
	final void showEditDialog(DialogType type, AddDataBean info) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any fragment already tagged "dialog" is removed in the same transaction, so two edit
		// dialogs never stack.
		Fragment f = getSupportFragmentManager().findFragmentByTag("dialog");
		if (f != null) {
			ft.remove(f);
		}
		// This name must match the one popped in onDataSaved, or the dialog would not be closed.
		ft.addToBackStack("add_point");
		
		// Create and show the dialog.
		DialogFragment editDialog = AdapterDialogFragment.newInstance(type, info);
		editDialog.show(ft, "dialog");
	}
	
	final void loadPoints() {
		showLoading();
		// Shows loading, then asks for the user's records of type "经纬". No error listener is
		// passed.
		apiClient.selectData(BaseApplication.getInstance().userId, "经纬", AddRecordsSingleBean.class, 
		new AddPointRecordResponseListener(this), null);
	}
	
    //开始监听坐标
	private void startLocationUpdates() {
		// Asks for a GPS fix at most every 1000 ms and only after a move of at least 1 m.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
	}
	
	private void stopLocationUpdates() {
		   locationManager.removeUpdates(locationListener);
	}
	
	@Override
	protected void prepareState(Bundle savedState) {
		apiClient = ApiClient.getInstance(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// The header is inflated before initViews, which finds headerButton inside it.
		headerView = inflater.inflate(R.layout.add_point_view, null);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_add_point);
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
		setTitleText(R.string.add_records_point);
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		// The adapter starts with no data (null). The header is added before setAdapter, the order
		// older ListView versions require.
		adapter = new GpsRecordsAdapter(this, null);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		
		//加载所有的经纬信息
		loadPoints();
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(new AddPointBackListener(this));
		headerButton.setOnClickListener(new AddPointSubmitListener(this));
		toggleSwitch.setOnCheckedChangeListener(new AddPointCheckedListener(this));
		listView.setOnItemClickListener(new AddPointItemClickListener(this));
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
