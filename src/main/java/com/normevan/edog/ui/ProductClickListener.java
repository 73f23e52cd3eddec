/*
 * Closes ProductActivity when the back view is clicked; clicks from any other view pass through
 * the switch doing nothing.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class ProductClickListener implements View.OnClickListener {

	final ProductActivity activity;

	ProductClickListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		}
	}
}
