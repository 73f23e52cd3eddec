/*
 * On any Volley error while loading the product list, closes the loading indicator and logs a
 * fixed message under the "test" tag.
 */
package com.normevan.edog.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProductListErrorListener implements Response.ErrorListener {

	final ProductActivity activity;

	ProductListErrorListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		Log.e("test", "网络请求异常！！");
	}
}
