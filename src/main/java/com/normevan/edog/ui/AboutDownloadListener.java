/*
 * Mirrors a download in the owning AboutActivity's progress dialog, then hands the saved file to
 * FileUtil.installApk. onStatusChanged sets the dialog maximum to the reported size and resets
 * progress to zero. Because of that, each onProgressUpdate can pass its raw current count straight
 * to the dialog.
 */
package com.normevan.edog.ui;

import android.text.TextUtils;

import com.normevan.edog.net.download.DownloadListener;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.FileUtil;

import java.io.File;

class AboutDownloadListener implements DownloadListener {

	final AboutActivity activity;

	AboutDownloadListener(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}

	public void onStatusChanged(int i) {
		Logger.error(this, "start!!size=" + i);
		this.activity.progressDialog.setMax(i);
		this.activity.progressDialog.setProgress(0);
	}

	public void onProgressUpdate(int current, int total) {
		Logger.error(this, String.valueOf(current));
		float progress = current * 100 / total;
		this.activity.progressDialog.setProgress(current);
	}

	public void onFileSaved(String filePath) {
		Logger.error(this, "end!!!" + filePath);
		// An empty or null path only closes the dialog; otherwise the install starts first and the
		// dialog is dismissed after it.
		if (TextUtils.isEmpty(filePath))
			this.activity.progressDialog.dismiss();
		else {
			FileUtil.installApk(this.activity, new File(filePath));
			this.activity.progressDialog.dismiss();
		}
	}

	public void onFailure(String string) {
		Logger.error(this, string);
	}
}
