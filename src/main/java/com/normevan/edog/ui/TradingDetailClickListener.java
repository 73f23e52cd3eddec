/*
 * Dispatches clicks on the trading detail screen by view id. The left title button finishes it,
 * the service button calls contactService and the install button calls loadInstall; unlisted ids
 * do nothing.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class TradingDetailClickListener implements View.OnClickListener {

	final TradingDetailActivity activity;

	TradingDetailClickListener(TradingDetailActivity tradingDetailActivity) {
		this.activity = tradingDetailActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_btn:
			this.activity.finish();
			break;
		case R.id.trading_detail_service_btn:
			this.activity.contactService();
			break;
		case R.id.trading_detail_install_btn:
			this.activity.loadInstall();
			break;
		}
	}
}
