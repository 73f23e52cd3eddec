/*
 * Shows the stored offline data version, size and check date, and runs the offline data update.
 * checkUpdate sends the saved version id to the server with a progress dialog up. showUpdateDialog
 * keeps a bean that has at least one URL and asks the user, and the first dialog button hands that
 * bean to OfflineDataUpdateService. While the service runs, the update button stays disabled, both
 * when the user starts it and when loadData finds it already running. The receiver registered in
 * loadData for "action_update_finish" is unregistered in onDestroy.
 */
package com.normevan.edog.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.model.OfflineDataBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.service.OfflineDataUpdateService;
import com.normevan.edog.ui.dialog.DialogClickListener;
import com.normevan.edog.ui.dialog.MessageDialog;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.AppUtils;

public class OfflineActivity extends BaseActivity implements DialogClickListener {

	View backView;
	TextView versionView;
	TextView sizeView;
	TextView dateView;
	TextView statusView;
	Button updateButton;

	/**
	 * Filled by loadVersionInfo from preferences, each falling back to a string resource when its
	 * key is missing; versionId is what checkUpdate sends.
	 */
	String versionId;
	String version;
	String sizeText;
	String dateText;

	boolean updating;

	View.OnClickListener clickListener = new OfflineClickListener(this);

	/**
	 * 服务完成更新
	 */
	BroadcastReceiver updateReceiver = new OfflineUpdateReceiver(this);
	/**
	 * 更新数据包
	 */
	OfflineDataBean offlineData;

	final void loadVersionInfo() {
		versionId = Preferences.getInstance().getString("offline_data_version_id",
				getString(R.string.pref_default_id));
		version = Preferences.getInstance().getString("offline_data_version",
				getString(R.string.pref_default_version));
		sizeText = Preferences.getInstance().getString("offline_data_size",
				getString(R.string.pref_default_size));
		dateText = Preferences.getInstance().getString("offline_data_date",
				getString(R.string.pref_default_date));
		Logger.error(this, "versionId=" + versionId + " version=" + version);
	}

	private String getVersionId() {
		return versionId;
	}

	private void startUpdate() {
		// Locks the button before the service starts, so a second tap cannot start another update;
		// nothing here enables it again.
		updateButton.setEnabled(false);
		updateButton.setText("更新中...");

		Intent intent = new Intent(this, OfflineDataUpdateService.class);
		intent.putExtra("extra_offline_data_bean", offlineData);
		startService(intent);
	}

	@Override
	public void onMessageButtonClick(int targetId, View anchor, int button,
			Bundle extras) {
		dismissDialog();
		// Button 0 starts the update; any other button only closes the dialog.
		if (button == 0) {
			startUpdate();
		}
	}

	protected void showUpdateDialog(OfflineDataBean offline) {
		Logger.info(OfflineActivity.this, offline + "");
		// A null bean, a null URL list or an empty one shows nothing and leaves offlineData as it
		// was.
		if (offline == null || offline.url == null || offline.url.size() == 0) {
			return;
		}
		offlineData = offline;
		String title = "检测到新数据";
		String content = getString(R.string.update_content, offline.size);
		showDialogFragment(MessageDialog.newInstance(0, 0, title, content, null),
				true);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_offline);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		versionView = (TextView) findViewById(R.id.text_version);
		sizeView = (TextView) findViewById(R.id.text_data_size);
		dateView = (TextView) findViewById(R.id.text_check_date);
		statusView = (TextView) findViewById(R.id.text_status);
		updateButton = (Button) findViewById(R.id.button_update);
	}

	@Override
	protected void loadData() {
		setHeaderTitle(R.string.title_offline_data);
		loadVersionInfo();

		versionView.setText(version);
		sizeView.setText(sizeText);
		dateView.setText(dateText);

		IntentFilter filter = new IntentFilter("action_update_finish");
		registerReceiver(updateReceiver, filter);

		// The service may still be running from an earlier visit, so the button is locked again by
		// matching the service's class name.
		updating = AppUtils.isServiceRunning(this,
				"com.normevan.edog.service.OfflineDataUpdateService");
		if (updating) {
			updateButton.setEnabled(false);
			updateButton.setText("更新中...");
		}
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in loadData.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	protected void checkUpdate() {
		showProgressDialog();
		ApiClient.getInstance(this).getOfflineData(getVersionId(),
				new OfflineResponseListener(this), null);
	}

}
