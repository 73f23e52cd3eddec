/*
 * Closes loading, then gives the whole product list reply to productAdapter.setData when succ is
 * 1. Any other value shows the reply's msg as a short toast and leaves the adapter unchanged.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.ProductListBean;

class ProductListResponseListener implements Response.Listener<ProductListBean> {

	final ProductActivity activity;

	ProductListResponseListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onResponse(ProductListBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.productAdapter.setData(resp);
		} else {
			Toast.makeText(this.activity, resp.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
