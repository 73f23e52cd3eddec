/*
 * Runs the purchase of the made-to-order service. Either pay button first asks the server for an
 * order number, with the progress dialog shown only for that request. The reply is then handed to
 * PayManager as a cart item, and PayManager carries out the payment and reports back through
 * PayCallback.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.android.volley.Response;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.model.OrderNumBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.pay.CartItem;
import com.normevan.edog.pay.PayCallback;
import com.normevan.edog.pay.PayManager;

/**
 * The made-to-order service: paid with Alipay or WeChat through the payment service, under an
 * order number from the server.
 */
public class SelfdomActivity extends BaseActivity {

	View.OnClickListener clickListener = new SelfdomClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_selfdom);
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.title_selfdom);
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.title_left_btn).setOnClickListener(clickListener);
		findViewById(R.id.selfdom_alipay_btn).setOnClickListener(clickListener);
		findViewById(R.id.selfdom_wx_btn).setOnClickListener(clickListener);
	}

	void payWithAlipay() {
		startPayment();
	}

	void payWithWechat() {
		startPayment();
	}

	/**
	 * Both pay buttons arrive here, so the chosen button does not change the request that is sent.
	 */
	private void startPayment() {
		showProgressDialog();
		ApiClient.getInstance(this).getOrderNum(new Response.Listener<OrderNumBean>() {
			@Override
			public void onResponse(OrderNumBean resp) {
				dismissLoading();
				// The cart item is built from resp.data and three string resources: the service
				// title, selfdom_text and selfdom_price.
				PayManager.getInstance(SelfdomActivity.this).pay(
						new CartItem(resp.data, getString(R.string.title_selfdom), getString(R.string.selfdom_text),
								getString(R.string.selfdom_price)),
						new PayCallback() {
							@Override
							public void onPaySuccess(String orderNo) {
								// This callback reacts only to a successful payment, with a fixed
								// message on this screen.
								showMessage("支付成功");
							}
						});
			}
		}, null);
	}
}
