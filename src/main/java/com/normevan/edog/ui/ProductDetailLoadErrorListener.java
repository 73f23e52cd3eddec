/*
 * On any Volley error for the product detail request, closes the loading indicator and writes a
 * fixed line through Logger. Nothing is shown to the user.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.sdk.log.Logger;

class ProductDetailLoadErrorListener implements Response.ErrorListener {

	final ProductDetailActivity activity;

	ProductDetailLoadErrorListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		Logger.error(this, "getProductDetail error");
	}
}
