/*
 * Closes loading, then on succ equal to 1 hands the whole OrderNumBean to the static
 * ProductDetailActivity.handleOrderNum. Any other succ value shows the reply's msg instead.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.OrderNumBean;

class ProductDetailOrderNumListener implements Response.Listener<OrderNumBean> {

	final ProductDetailActivity activity;

	ProductDetailOrderNumListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onResponse(OrderNumBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			ProductDetailActivity.handleOrderNum(this.activity, resp);
		} else {
			this.activity.showMessage(resp.msg);
		}
	}
}
