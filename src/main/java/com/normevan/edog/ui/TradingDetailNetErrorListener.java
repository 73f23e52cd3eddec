/*
 * Closes the trading detail loading indicator on any Volley error and logs a fixed message under
 * the "test" tag, without showing the user anything.
 */
package com.normevan.edog.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TradingDetailNetErrorListener implements Response.ErrorListener {

	final TradingDetailActivity activity;

	TradingDetailNetErrorListener(TradingDetailActivity tradingDetailActivity) {
		this.activity = tradingDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		activity.dismissLoading();
		Log.e("test", "网络请求异常！！");
	}
}
