/*
 * Captures a product's name and exhibition text at construction. On each click it passes them with
 * the activity to the static ProductDetailActivity.handleActionClick, so every click uses the same
 * captured values.
 */
package com.normevan.edog.ui;

import android.view.View;

class ProductDetailActionClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;

	private final String productName;
	private final String productExhibition;

	ProductDetailActionClickListener(ProductDetailActivity activity, String productName, String productExhibition) {
		this.activity = activity;
		this.productName = productName;
		this.productExhibition = productExhibition;
	}

	public void onClick(View v) {
		ProductDetailActivity.handleActionClick(this.activity, this.productName, this.productExhibition);
	}
}
