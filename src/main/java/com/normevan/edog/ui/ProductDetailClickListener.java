/*
 * Dispatches clicks on the product detail screen by view id. Back finishes the activity, buy calls
 * pay and share calls startShare. The WeChat and Alipay buttons call their own payment methods,
 * and unlisted ids fall out of the switch.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class ProductDetailClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;

	ProductDetailClickListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		case R.id.product_detail_buy:
			this.activity.pay();
			break;
		case R.id.product_detail_share:
			this.activity.startShare();
			break;
		case R.id.product_detail_wx_btn:
			this.activity.payWithWechat();
			break;
		case R.id.product_detail_alipay_btn:
			this.activity.payWithAlipay();
			break;
		}
	}
}
