/*
 * Moves ProductActivity's pager when a tab is checked. product_tv selects page 0 and
 * product_trading selects page 1, both with smooth scrolling; other ids leave the pager where it
 * is.
 */
package com.normevan.edog.ui;

import android.widget.RadioGroup;

import com.normevan.edog.R;

class ProductTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ProductActivity activity;

	ProductTabCheckListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.product_tv:
			this.activity.pager.setCurrentItem(0, true);
			break;
		case R.id.product_trading:
			this.activity.pager.setCurrentItem(1, true);
			break;
		}
	}
}
