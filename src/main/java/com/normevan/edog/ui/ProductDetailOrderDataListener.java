/*
 * Passes the reply's data to handleOrderData when succ is 1, and otherwise shows its reason text.
 * This listener never calls dismissLoading.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.OrderNumBean;

class ProductDetailOrderDataListener implements Response.Listener<OrderNumBean> {

	final ProductDetailActivity activity;

	ProductDetailOrderDataListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onResponse(OrderNumBean resp) {
		if (resp.succ == 1) {
			this.activity.handleOrderData(resp.data);
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
