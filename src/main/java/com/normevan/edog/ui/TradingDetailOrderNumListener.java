/*
 * Closes loading, then passes the full OrderNumBean to the static
 * TradingDetailActivity.handleOrderNum when succ is 1. Any other value shows the reply's msg
 * through showMessage.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.OrderNumBean;

class TradingDetailOrderNumListener implements Response.Listener<OrderNumBean> {

	final TradingDetailActivity activity;

	TradingDetailOrderNumListener(TradingDetailActivity tradingDetailActivity) {
		this.activity = tradingDetailActivity;
	}

	public void onResponse(OrderNumBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			TradingDetailActivity.handleOrderNum(this.activity, resp);
		} else {
			this.activity.showMessage(resp.msg);
		}
	}
}
