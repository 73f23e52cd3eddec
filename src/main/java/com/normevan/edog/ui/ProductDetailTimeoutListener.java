/*
 * Treats every Volley error on the product detail screen as a connection timeout. It shows the
 * connect_timeout_error string resource, then closes the loading indicator.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

class ProductDetailTimeoutListener implements Response.ErrorListener {

	final ProductDetailActivity activity;

	ProductDetailTimeoutListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.showMessageRes(R.string.connect_timeout_error);
		this.activity.dismissLoading();
	}
}
