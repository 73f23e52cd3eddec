/*
 * Reports a successful payment by showing a fixed message on the product detail screen; the
 * received order number is not used.
 */
package com.normevan.edog.ui;

import com.normevan.edog.pay.PayCallback;

class ProductDetailPayListener implements PayCallback {

	final ProductDetailActivity activity;

	ProductDetailPayListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onPaySuccess(String orderNo) {
		this.activity.showMessage("支付成功");
	}
}
