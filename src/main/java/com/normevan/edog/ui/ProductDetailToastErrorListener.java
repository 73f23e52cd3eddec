/*
 * Closes the product detail loading indicator, then shows the connect_timeout_error string
 * resource. It does this for every Volley error, whatever its kind.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

class ProductDetailToastErrorListener implements Response.ErrorListener {

	final ProductDetailActivity activity;

	ProductDetailToastErrorListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessageRes(R.string.connect_timeout_error);
	}
}
