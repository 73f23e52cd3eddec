/*
 * Opens a detail screen for a tapped row in ProductActivity. A product row opens
 * ProductDetailActivity with the product under "ProductListBean.Data". A row from any other list
 * opens TradingDetailActivity with the record under "extra_trading_record".
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normevan.edog.model.ProductListBean;
import com.normevan.edog.model.TradingRecordsBean;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final ProductActivity activity;

	ProductItemClickListener(ProductActivity productActivity) {
		this.activity = productActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Lists are told apart only by equality with productListView, so each branch's cast
		// depends on its adapter holding that item type.
		if (parent.equals(this.activity.productListView)) {
			ProductListBean.Product product = (ProductListBean.Product) parent.getAdapter().getItem(position);
			Intent intent = new Intent(this.activity, ProductDetailActivity.class);
			intent.putExtra("ProductListBean.Data", product);
			this.activity.startActivity(intent);
		} else {
			TradingRecordsBean.TradingRecord tradingRecord = (TradingRecordsBean.TradingRecord) parent.getAdapter().getItem(position);
			Intent intent = new Intent(this.activity, TradingDetailActivity.class);
			intent.putExtra("extra_trading_record", tradingRecord);
			this.activity.startActivity(intent);
		}
	}
}
