/*
 * Receives a product detail reply for the trading detail screen and does nothing with it. The
 * reply is dropped and dismissLoading is not called.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.ProductDetailBean;

class TradingDetailProductResponseListener implements Response.Listener<ProductDetailBean> {

	final TradingDetailActivity activity;

	TradingDetailProductResponseListener(TradingDetailActivity tradingDetailActivity) {
		this.activity = tradingDetailActivity;
	}

	public void onResponse(ProductDetailBean resp) {
	}
}
