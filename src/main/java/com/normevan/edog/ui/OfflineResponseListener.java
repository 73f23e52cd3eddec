/*
 * Closes loading, then treats a null or empty URL list as no newer package, the same test the
 * update service makes before downloading. Any URL opens the update dialog with the whole reply.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.R;
import com.normevan.edog.model.OfflineDataBean;

/**
 * A newer data package is offered in a dialog; with none, the screen says the data is current.
 */
class OfflineResponseListener implements Response.Listener<OfflineDataBean> {

	final OfflineActivity activity;

	OfflineResponseListener(OfflineActivity activity) {
		this.activity = activity;
	}

	public void onResponse(OfflineDataBean resp) {
		this.activity.dismissLoading();
		if (resp.url == null || resp.url.isEmpty()) {
			this.activity.statusView.setText(R.string.offline_data_latest);
		} else {
			this.activity.showUpdateDialog(resp);
		}
	}
}
