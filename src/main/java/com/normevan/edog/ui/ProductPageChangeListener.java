/*
 * Keeps ProductActivity's tab radio buttons in step with its pager by checking the button at the
 * selected page's index. On page 1, recordsLoaded is set right after loadTradingRecords, so
 * returning to that page makes no second request. Scroll callbacks do nothing.
 */
package com.normevan.edog.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

	final ProductActivity activity;

	ProductPageChangeListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onPageSelected(int position) {
		if (position <= this.activity.tabGroup.getChildCount()) {
			((RadioButton) this.activity.tabGroup.getChildAt(position)).setChecked(true);
			// trading records are loaded the first time their page is shown
			if (!this.activity.recordsLoaded && position == 1) {
				this.activity.loadTradingRecords();
				this.activity.recordsLoaded = true;
			}
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
