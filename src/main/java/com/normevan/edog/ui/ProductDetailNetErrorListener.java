/*
 * Closes the product detail loading indicator on any Volley error and logs a fixed message under
 * the "test" tag; the error object is not used.
 */
package com.normevan.edog.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProductDetailNetErrorListener implements Response.ErrorListener {

	final ProductDetailActivity activity;

	ProductDetailNetErrorListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		Log.e("test", "网络请求异常！！");
	}
}
