/*
 * Logs a fixed message under the "test" tag on any trading records error. dismissLoading is not
 * called and the user sees nothing.
 */
package com.normevan.edog.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TradingRecordsErrorListener implements Response.ErrorListener {

	final ProductActivity activity;

	TradingRecordsErrorListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onErrorResponse(VolleyError error) {
		Log.e("test", "网络请求异常！！");
	}
}
