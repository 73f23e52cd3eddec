/*
 * Dispatches clicks on the About screen by view id. Back closes the screen, both update views run
 * the version check, download starts only after a check has stored version info, and the three
 * rows open their screens.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;
import com.normevan.edog.util.ActivityLauncher;

/**
 * About: back, checking for a newer version, downloading it, and the introduction, company and
 * contact rows.
 */
class AboutClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Ids not listed here are ignored.
		switch (view.getId()) {
		case R.id.title_back:
			this.activity.finish();
			break;
		// Two views share the check: the button and the menu row.
		case R.id.bt_check_update:
		case R.id.mm_update:
			this.activity.checkVersion();
			break;
		case R.id.bt_download:
			// Only a version the check found can be downloaded.
			if (this.activity.versionInfo != null) {
				this.activity.beginDownload();
			} else {
				this.activity.checkVersion();
			}
			break;
		case R.id.mm_top:
			ActivityLauncher.startActivity(this.activity, IntroduceActivity.class);
			break;
		case R.id.mm_middle:
			ActivityLauncher.startActivity(this.activity, CompanyInfoActivity.class);
			break;
		case R.id.mm_bottom:
			ActivityLauncher.startActivity(this.activity, ContactActivity.class);
			break;
		}
	}
}
