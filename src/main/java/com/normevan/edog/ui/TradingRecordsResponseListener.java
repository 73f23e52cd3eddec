/*
 * Closes loading, then on succ equal to 1 gives the reply's data list to
 * tradingAdapter.setRecords. Any other value shows msg as a short toast and keeps the adapter's
 * current records.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.TradingRecordsBean;

class TradingRecordsResponseListener implements Response.Listener<TradingRecordsBean> {

	final ProductActivity activity;

	TradingRecordsResponseListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onResponse(TradingRecordsBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.tradingAdapter.setRecords(resp.data);
		} else {
			Toast.makeText(this.activity, resp.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
