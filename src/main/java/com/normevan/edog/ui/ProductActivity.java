/*
 * Product screen with two pages in a ViewPager, a product list and a trading record list, switched
 * by swipe or by a radio tab group. loadData builds both pages, attaches their adapters and
 * requests the product list. loadTradingRecords requests the records for the current user id. Each
 * request shows a progress dialog and reports to its own response and error listeners.
 */
package com.normevan.edog.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.ProductAdapter;
import com.normevan.edog.adapter.TradingRecordsAdapter;
import com.normevan.edog.adapter.ViewPagerAdapter;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.net.image.ImageCacheManager;

public class ProductActivity extends BaseActivity {

	View backView;

	RadioGroup tabGroup;
	RadioButton productTab;
	RadioButton tradingTab;

	ViewPager pager;
	ListView productListView;
	ListView tradingListView;

	boolean recordsLoaded = false;

	ProductAdapter productAdapter;
	TradingRecordsAdapter tradingAdapter;

	RadioGroup.OnCheckedChangeListener tabCheckListener = new ProductTabCheckListener(this);

	ViewPager.OnPageChangeListener pageListener = new ProductPageChangeListener(this);

	AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);

	View.OnClickListener clickListener = new ProductClickListener(this);

	private void loadProductList() {
		showProgressDialog();
		ApiClient.getInstance(this).getProductList(
				new ProductListResponseListener(this),
				new ProductListErrorListener(this));
	}

	final void loadTradingRecords() {
		showProgressDialog();
		ApiClient.getInstance(this).getTradingRecords(
				BaseApplication.getInstance().userId,
				new TradingRecordsResponseListener(this),
				new TradingRecordsErrorListener(this));
	}

	/**
	 * Both pages come from the same layout, so each list and label is looked up on its own
	 * inflated view. findViewById on the activity would not find them, since they are inflated
	 * with no parent. The pager gets the product page first and the trading page second.
	 */
	private void initTabs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View productLayout = inflater.inflate(R.layout.layout_product_trading,
				null);
		View tradingLayout = inflater.inflate(R.layout.layout_product_trading,
				null);

		productListView = (ListView) productLayout
				.findViewById(R.id.product_record_list);
		initProductList();
		TextView textView = (TextView) tradingLayout
				.findViewById(R.id.txt_info);
		// Only the trading page gets its label changed; the product page keeps the layout's text.
		textView.setText("购买记录");
		tradingListView = (ListView) tradingLayout
				.findViewById(R.id.product_record_list);
		initTradingList();
		ViewPagerAdapter adapter = new ViewPagerAdapter(productLayout,
				tradingLayout);
		pager.setAdapter(adapter);
	}

	private void initTradingList() {
		tradingAdapter = new TradingRecordsAdapter(this, ImageCacheManager.getInstance()
				.getImageLoader(), null);
		tradingListView.setAdapter(tradingAdapter);
	}

	private void initProductList() {
		productAdapter = new ProductAdapter(this,ImageCacheManager.getInstance().getImageLoader());
		productListView.setAdapter(productAdapter);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_product);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);

		pager = (ViewPager) findViewById(R.id.product_viewpager_layout);
		tabGroup = (RadioGroup) findViewById(R.id.product_radiogroup);
		productTab = (RadioButton) findViewById(R.id.product_tv);
		tradingTab = (RadioButton) findViewById(R.id.product_trading);
	}

	@Override
	protected void loadData() {
		setHeaderTitle(R.string.app_name_eye);
		initTabs();
		loadProductList();
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		// productListView and tradingListView are set only by initTabs, which loadData calls, so
		// this needs loadData to have run first; both lists share one item listener.
		productListView.setOnItemClickListener(itemClickListener);
		tradingListView.setOnItemClickListener(itemClickListener);
		// The page and tab listeners are separate objects, and keeping the selected tab and the
		// shown page in step is left to them.
		pager.setOnPageChangeListener(pageListener);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
	}

}
