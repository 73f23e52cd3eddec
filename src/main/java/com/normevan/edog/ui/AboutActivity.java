/*
 * Shows the installed app version and runs the update flow. checkVersion sends the current version
 * code to the server through ApiClient, with listener objects that take this activity.
 * showUpdateDialog stores the returned bean, builds the local APK path in the cache directory set
 * by initData, and shows a confirmation MessageDialog. A confirming click (result code 0) reaches
 * onMessageButtonClick, which disables the download button and opens a progress dialog before a
 * DownloadTask fetches the file. versionInfo and apkPath are shared state, so startDownload
 * depends on showUpdateDialog having filled them first.
 */
package com.normevan.edog.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.model.VersionCheckBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.net.download.DownloadTask;
import com.normevan.edog.ui.dialog.DialogClickListener;
import com.normevan.edog.ui.dialog.MessageDialog;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.AppUtils;
import com.normevan.sdk.utils.StorageUtil;

import java.io.File;

public class AboutActivity extends BaseActivity implements DialogClickListener{

	View backView;
	Button checkUpdateButton;
	TextView versionText;
	TextView titleText;
	//操作区域
	View rowTop;
	View rowMiddle;
	View rowBottom;
	View updateRow;
	Button downloadButton;
	
	/**
	 * Default shown when the package lookup in initData returns null.
	 */
	String versionName = "1.0.0";//期望显示的版本号
	/**
	 * Sent to the server as a string by checkVersion; it stays 1 if the package lookup fails.
	 */
	int versionCode = 1;//实际的版本号
	
	//下载的文件路径
	private String downloadDir;
	private String apkPath;
	//检查到的版本信息
	VersionCheckBean versionInfo;
	ProgressDialog progressDialog;
	
	@Override
	public void onMessageButtonClick(int dlgid, View view, int resultCode,Bundle args) {
		dismissDialog();
		if (resultCode == 0) {
			//执行下载操作
			beginDownload();
		}
	}
	
	/**
	 * One listener instance is shared by every clickable view, and AboutClickListener is given the
	 * activity so it can call back into it.
	 */
	View.OnClickListener clickListener = new AboutClickListener(this);
	
	@Override
	protected void initContentView() {
		//最基本的layout文件
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.title_back);
		checkUpdateButton = (Button) findViewById(R.id.bt_check_update);
		downloadButton = (Button) findViewById(R.id.bt_download);
		titleText = (TextView) findViewById(R.id.title_text);
		versionText = (TextView) findViewById(R.id.version_text);
		rowTop = findViewById(R.id.mm_top);
		rowMiddle = findViewById(R.id.mm_middle);
		rowBottom = findViewById(R.id.mm_bottom);
		updateRow = findViewById(R.id.mm_update);
	}

	@Override
	protected void initData() {
		//进行页面初始化操作
		setTitleText(R.string.about_title);
		//获取当前apk包中的版本信息
		PackageInfo info = AppUtils.getPackageInfo(this);
		// When the lookup fails, the "1.0.0" and 1 defaults stay in place.
		if (info != null) {
			versionName = info.versionName;
			versionCode = info.versionCode;
		}
		
		// With no package info this shows "版本号:1.0.0".
		versionText.setText("版本号:"+versionName);
		//默认的保存路径
		downloadDir = StorageUtil.getCachePath(this);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(clickListener);
		checkUpdateButton.setOnClickListener(clickListener);
		downloadButton.setOnClickListener(clickListener);
		rowTop.setOnClickListener(clickListener);
		rowMiddle.setOnClickListener(clickListener);
		rowBottom.setOnClickListener(clickListener);
		updateRow.setOnClickListener(clickListener);
	}
	
	protected void checkVersion() {
		showLoading();
		// The int code is turned into a string here, for example 1 becomes "1". The result reaches
		// this activity through the two listener objects.
		ApiClient.getInstance(this).checkVersion(versionCode+"", new VersionCheckListener(this), new VersionCheckErrorListener(this));
	}
	
	void beginDownload() {
		// The button is disabled before the download starts, so it can't be pressed again while a
		// download runs.
		downloadButton.setEnabled(false);
		startDownload();
	}
	
	protected void showUpdateDialog(VersionCheckBean bean) {
		// No dialog is shown and no state changes when the bean or its APK URL is null.
		if (bean!=null && bean.apkUrl!=null) {
			versionInfo = bean;
			
			// Joins the cache directory and the file name that StorageUtil takes from the URL. For
			// example, a directory "/c" and a name "u.apk" give "/c/u.apk".
			apkPath = downloadDir + File.separator + StorageUtil.getFileName(versionInfo.apkUrl);
			showDialog(MessageDialog.newInstance(0, 0, getString(R.string.version_check_title), getString(R.string.version_check_msg), null), true);
		}
	}
	
	protected void startDownload() {
		// A new dialog is made on each call. Setting it not cancelable keeps it on screen until
		// the download code closes it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.setCancelable(false);
		progressDialog.show();

		downloadApk(versionInfo.apkUrl, apkPath);
	}
	
	private void downloadApk(String url, String path) {
		Logger.error(this, " path = " + path);
		// Progress display must be switched on before execute starts the task.
		DownloadTask d = new DownloadTask(url, path, new AboutDownloadListener(this));
		
		d.setShowProgress(true);
		d.execute();
	}
}
