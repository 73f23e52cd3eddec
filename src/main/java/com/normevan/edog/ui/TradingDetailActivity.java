/*
 * Shows one purchase from the trading records. It reads the TradingRecord from the intent, fills
 * the detail fields and product image from it, and requests the product detail. It also wires the
 * back, customer service and install buttons. The install button requests the product's install
 * page, and handleOrderNum opens IntroduceActivity with the returned description as the page
 * address.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.model.OrderNumBean;
import com.normevan.edog.model.TradingRecordsBean.TradingRecord;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.net.image.ImageCacheManager;
import com.normevan.edog.util.ActivityLauncher;

/**
 * One purchase: what was bought, for whom and where; the product's install and usage page, and
 * customer service.
 */
public class TradingDetailActivity extends BaseActivity {

	/**
	 * Set in readIntent and read by initViews, loadData and loadInstall, all of which need it to
	 * be non-null.
	 */
	TradingRecord record;

	View.OnClickListener clickListener = new TradingDetailClickListener(this);

	@Override
	protected void readIntent() {
		// A record missing under extra_trading_record leaves this field null, and the first access
		// to it throws.
		record = (TradingRecord) getIntent().getSerializableExtra("extra_trading_record");
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_trading_detail);
	}

	@Override
	protected void initViews() {
		// The count goes through the tip_trading_count format with record.num; the price gets a ￥
		// prefix, so 25 shows as ￥25; the receiver shows name and phone on one line and the
		// address on the next.
		setTitleText(R.string.title_trading_detail);
		((TextView) findViewById(R.id.trading_detail_name)).setText(record.prname);
		((TextView) findViewById(R.id.trading_detail_order)).setText(record.ordernum);
		((TextView) findViewById(R.id.trading_detail_count)).setText(
				String.format(getString(R.string.tip_trading_count), record.num));
		((TextView) findViewById(R.id.trading_detail_price)).setText("￥" + record.price);
		((TextView) findViewById(R.id.trading_detail_receiver)).setText(
				record.rec_name + " " + record.rec_tel + "\n" + record.rec_address);
		((TextView) findViewById(R.id.trading_detail_time)).setText(record.time);
		NetworkImageView image = (NetworkImageView) findViewById(R.id.image_product);
		// The default image shows while the URL loads, and also when it cannot be loaded.
		image.setDefaultImageResId(R.drawable.product_default_icon);
		// Loading goes through the shared ImageLoader from ImageCacheManager, so images it has
		// already loaded can be reused.
		image.setImageUrl(record.imgurl, ImageCacheManager.getInstance().getImageLoader());
	}

	@Override
	protected void loadData() {
		// The product detail request's result and error go to the two TradingDetail listeners;
		// this method shows no progress dialog.
		ApiClient.getInstance(this).getProductDetail(record.prid,
				new TradingDetailProductResponseListener(this), new TradingDetailErrorListener(this));
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.title_left_btn).setOnClickListener(clickListener);
		findViewById(R.id.trading_detail_service_btn).setOnClickListener(clickListener);
		findViewById(R.id.trading_detail_install_btn).setOnClickListener(clickListener);
	}

	/** Asks for the product's install and usage page. */
	void loadInstall() {
		// The progress dialog is expected to be closed by the listener that receives the result or
		// the error.
		showProgressDialog();
		ApiClient.getInstance(this).getProductInstall(record.prid,
				new TradingDetailOrderNumListener(this), new TradingDetailNetErrorListener(this));
	}

	/** Opens the install and usage page whose address the reply describes. */
	static void handleOrderNum(TradingDetailActivity activity, OrderNumBean order) {
		// order.description is used as the page address under install_usage_url, with the
		// install_usage string as its label.
		Intent intent = new Intent(activity, IntroduceActivity.class);
		intent.putExtra("install_usage", activity.getString(R.string.introduce_install_usage));
		intent.putExtra("install_usage_url", order.description);
		activity.startActivity(intent);
	}

	/**
	 * Opens the contact screen without passing any order data.
	 */
	void contactService() {
		ActivityLauncher.startActivity(this, ContactActivity.class);
	}
}
