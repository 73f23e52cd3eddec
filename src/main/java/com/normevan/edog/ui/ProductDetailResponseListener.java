package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.ProductDetailBean;

class ProductDetailResponseListener implements Response.Listener<ProductDetailBean> {

	final ProductDetailActivity activity;

	ProductDetailResponseListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	/**
	 * succ is not checked here, so showDetail also gets failed replies.
	 */
	public void onResponse(ProductDetailBean resp) {
		this.activity.dismissLoading();
		this.activity.showDetail(resp);
	}
}
