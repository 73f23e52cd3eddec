/*
 * Prints the Volley error's stack trace and shows a fixed short toast. dismissLoading is not
 * called here, so any loading indicator stays as it was.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TradingDetailErrorListener implements Response.ErrorListener {

	final TradingDetailActivity activity;

	TradingDetailErrorListener(TradingDetailActivity tradingDetailActivity) {
		this.activity = tradingDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		Toast.makeText(this.activity, "网络异常！", Toast.LENGTH_SHORT).show();
	}
}
