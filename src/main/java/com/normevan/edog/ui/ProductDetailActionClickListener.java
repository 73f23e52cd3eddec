package com.normevan.edog.ui;

import android.view.View;

/**
 * Holds two strings from construction, so each action button passes its own pair to
 * handleActionClick.
 */
class ProductDetailActionClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;

	private final String first;
	private final String second;

	ProductDetailActionClickListener(ProductDetailActivity activity, String first, String second) {
		this.activity = activity;
		this.first = first;
		this.second = second;
	}

	public void onClick(View v) {
		ProductDetailActivity.handleActionClick(this.activity, this.first, this.second);
	}
}
