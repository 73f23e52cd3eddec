/*
 * Holds a text and a count given at construction. When any NetResponseBean reply arrives, whatever
 * its content, it closes loading and calls ProductDetailActivity.retry with those stored values.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

class ProductDetailRetryListener implements Response.Listener<NetResponseBean> {

	final ProductDetailActivity activity;

	private final String text;

	private final int count;

	ProductDetailRetryListener(ProductDetailActivity activity, String text, int count) {
		this.activity = activity;
		this.text = text;
		this.count = count;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		ProductDetailActivity.retry(this.activity, this.text, this.count);
	}
}
