/*
 * Routes clicks on SelfdomActivity by view id. The left title button closes the screen, and the
 * Alipay and WeChat buttons start their matching payment methods; other ids are ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class SelfdomClickListener implements View.OnClickListener {

	final SelfdomActivity activity;

	SelfdomClickListener(SelfdomActivity selfdomActivity) {
		this.activity = selfdomActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_btn:
			this.activity.finish();
			break;
		case R.id.selfdom_alipay_btn:
			this.activity.payWithAlipay();
			break;
		case R.id.selfdom_wx_btn:
			this.activity.payWithWechat();
			break;
		}
	}
}
