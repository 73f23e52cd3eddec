/*
 * Product detail and ordering screen. loadData adds the number input fragment and requests the
 * detail for the product passed in the intent; showDetail fills the views and keeps the detail
 * that payment needs. requestOrderNum asks for an order number, handleOrderData submits an order
 * under a number, and payOrder runs through PayManager once the order succeeds. Each step stops,
 * with a toast or silently, when its input is missing. Tapping the image opens a gallery page, and
 * loadInstall fetches an order bean whose description is opened as the install usage page.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.model.NetResponseBean;
import com.normevan.edog.model.OrderNumBean;
import com.normevan.edog.model.ProductDetailBean;
import com.normevan.edog.model.ProductListBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.net.image.ImageCacheManager;
import com.normevan.edog.pay.CartItem;
import com.normevan.edog.pay.PayManager;
import com.normevan.edog.ui.numberview.NumberInputFragment;
import com.normevan.edog.util.ActivityLauncher;
import com.normevan.sdk.log.Logger;

import java.math.BigDecimal;

public class ProductDetailActivity extends BaseActivity {
	
	View backView;
	Button addButton;
	Button buyButton;
	Button shareButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;

	TextView nameText;
	TextView priceText;
	TextView wordText;
	NetworkImageView productImage;
	private LinearLayout formLayout;

	/**
	 * Comes from the intent in initData; loadDetail, loadInstall and submitOrder all read its id,
	 * so the screen needs that extra.
	 */
	ProductListBean.Product product;
	/**
	 * Null until showDetail gets a successful reply; payOrder does nothing while it is null.
	 */
	ProductDetailBean.Data detail;

	NumberInputFragment numberFragment;
	FrameLayout fragmentContainer;

	View.OnClickListener clickListener = new ProductDetailClickListener(this);
	
	 private String textOf(EditText editText) {
	        return editText.getText().toString();
	    }

	/*
	 * 安装与使用方法
	 */
	private void openInstallUsage(OrderNumBean order) {
		Intent intent = new Intent(ProductDetailActivity.this, IntroduceActivity.class);
		intent.putExtra("install_usage", getString(R.string.introduce_install_usage));
		Logger.error(this, "安装和使用方法：" + order.description);
		// The description goes out as the page URL under "install_usage_url", with the page text
		// under "install_usage".
		intent.putExtra("install_usage_url", order.description);
		Log.i("test", " productExhibition = " + order.description);
		startActivity(intent);
	}
	
	private void payOrder(String orderNum,int number) {
		// Returns silently when the detail has not loaded, the number is below 1 or the price is
		// empty; a price that is not a number shows a toast instead.
		if(detail == null|| number < 1|| TextUtils.isEmpty(detail.price))return;
		float priceNum = 0;
		try {
			priceNum = Float.valueOf(detail.price);
		} catch (NumberFormatException e) {
			showToast(R.string.numberformat_error);
			e.printStackTrace();
			return;
		}
		PayManager payManager = PayManager.getInstance(this);
		// The total is the price times the number in decimal, turned into text by concatenation.
		// For example, price "12.5" and number 2 give "25.0", and "39.9" and 3 give "119.7".
		payManager.pay(new CartItem(orderNum, detail.prname, detail.img_word,
				new BigDecimal(Float.toString(priceNum)).multiply(BigDecimal.valueOf(number)) + ""),
				new ProductDetailPayListener(this));
	}
	
	/*
	 * 产品实际展示
	 */
	private void openGallery(String productName, String productExhibition) {
		Intent intent = new Intent(ProductDetailActivity.this, IntroduceActivity.class);
		intent.putExtra("gallery_item", productName);
		intent.putExtra("gallery_item_url", productExhibition);
		Log.i("test", " productExhibition url = " +productExhibition);
		startActivity(intent);
	}

	final void submitOrder(final String orderNum) {
		// The number is read once, before the request, so the order and the later payment use the
		// same count even if the user changes it in between.
		final int number = numberFragment.getNumber();
		// The user id comes from preferences, "0" when none is stored; the numbers are sent as
		// text and the form fields are sent untrimmed.
		ApiClient.getInstance(this).placeOrder(
				Preferences.getInstance().getString("prefs_user_id_string", "0"),
				product.id + "", orderNum, number + "",
				textOf(phoneEdit), textOf(nameEdit),
				textOf(addressEdit),
				new Response.Listener<NetResponseBean>() {
					@Override
					public void onResponse(NetResponseBean response) {
						// Payment starts only when succ is 1. Any other value shows the order
						// failure toast, a null reply shows the network toast, and the dialog is
						// dismissed in all three cases.
						if (response != null) {
							if (response.succ == 1) {
								payOrder(orderNum, number);
							} else {
								showToast(R.string.place_order_fail);
							}
						} else {
							showToast(R.string.network_exception);
						}
						dismissDialog();
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						showToast(R.string.network_exception);
					}
				});
	}

	/**
	 * Must run before showDetail and submitOrder, which both use numberFragment; loadData calls it
	 * before loadDetail.
	 */
	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		numberFragment = NumberInputFragment.newInstance();
		ft.add(R.id.product_detail_numberinputfcontainer,numberFragment);
		ft.commit();
	}

	private void loadDetail() {
		showProgressDialog();
		ApiClient.getInstance(this).getProductDetail(product.id + "",
				new ProductDetailResponseListener(this),
				new ProductDetailLoadErrorListener(this));
	}

	private boolean isInputValid() {
		// Each of phone, name and address needs at least two characters, spaces counted: "Li"
		// passes, "L" fails.
		return textOf(phoneEdit).length()>1 && textOf(nameEdit).length()>1 && textOf(addressEdit).length()>1;
	}

	final void loadInstall() {
		showProgressDialog();
		ApiClient.getInstance(this).getProductInstall(product.id + "",
				new ProductDetailOrderNumListener(this),
				new ProductDetailNetErrorListener(this));
	}

	protected void showDetail(ProductDetailBean productDetailBean) {
		// A reply whose succ is not 1, or that has no data, changes nothing and leaves detail
		// null, so payment stays blocked.
		if (productDetailBean != null && productDetailBean.succ == 1
				&& productDetailBean.data != null) {
			detail = productDetailBean.data;
			// The loading drawable is shown both while the image loads and on error.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(productImage,
					R.drawable.image_loading, R.drawable.image_loading);
			ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
			imageLoader.get(productDetailBean.data.imgurl02, listener);
			productImage.setImageUrl(productDetailBean.data.imgurl02, imageLoader);
			
			//点击图片跳转到产品实际展示页
			final String productName=productDetailBean.data.prname;
			// Captured as final locals so the click listener opens the gallery with this reply's
			// name and URL.
			final String productExhibition=productDetailBean.data.imgurl03;
			productImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					openGallery(productName, productExhibition);
				}
			});
			nameText.setText(productDetailBean.data.prname);
			priceText.setText("\uffe5" + productDetailBean.data.price);
			wordText.setText(productDetailBean.data.img_word);
			// The stock count caps how many units the number fragment allows.
			numberFragment.setMaxNum(productDetailBean.data.stocknum);
		}
	}

	@Override
	protected void initData() {
		product = (ProductListBean.Product) getIntent().getSerializableExtra(
				"ProductListBean.Data");
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_product_detail);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		productImage = (NetworkImageView) findViewById(R.id.ProductDetail_iv_product);
		nameText = (TextView) findViewById(R.id.txt_name);
		priceText = (TextView) findViewById(R.id.ProductDetail_tv_price);
		wordText = (TextView) findViewById(R.id.ProductDetail_tv_integral);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		phoneEdit = (EditText) findViewById(R.id.phone_number_et);
		addressEdit = (EditText) findViewById(R.id.ProductDetail_et_address);
		addButton = (Button) findViewById(R.id.ProductDetail_btn_add_address);
		buyButton = (Button) findViewById(R.id.product_detail_buy);
		shareButton = (Button) findViewById(R.id.product_detail_share);
		formLayout = (LinearLayout) findViewById(R.id.ProductDetail_lineLayout);
		fragmentContainer = (FrameLayout) findViewById(R.id.product_detail_numberinputfcontainer);
	}

	@Override
	protected void loadData() {
		setHeaderTitle(R.string.app_name_eye);
		initFragment();
		loadDetail();
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		formLayout.setOnClickListener(clickListener);
	}

	/** Buy: an order number first, then the order and the payment. */
	void pay() {
		// Starts the buy chain; nothing is ordered until an order number comes back.
		requestOrderNum();
	}

	void payWithWechat() {
		// Takes the same path as pay; no payment channel is passed on from here.
		pay();
	}

	void payWithAlipay() {
		pay();
	}

	/** The order number the server gave: the order goes in under it. */
	void handleOrderData(String orderNum) {
		submitOrder(orderNum);
	}

	static void handleOrderNum(ProductDetailActivity activity, OrderNumBean order) {
		activity.openInstallUsage(order);
	}

	static void handleActionClick(ProductDetailActivity activity, String productName, String productExhibition) {
		activity.openGallery(productName, productExhibition);
	}

	/** Shows the text of a failed try and the tries so far. */
	static void retry(ProductDetailActivity activity, String text, int count) {
		// For example, text "timeout" with count 3 shows "timeout (3)".
		activity.showMessage(text + " (" + count + ")");
	}

	protected void startShare() {
		ActivityLauncher.startActivity(this, ShareActivity.class);
	}

	protected void requestOrderNum() {
			// The form is checked before any request, so an incomplete form shows a toast and no
			// progress dialog.
			if (isInputValid()) {
				showProgressDialog();
				ApiClient.getInstance(ProductDetailActivity.this).getOrderNum(
						new ProductDetailOrderDataListener(this),
						new ProductDetailToastErrorListener(this));
			} else {
				showToast(R.string.common_info_not_comple);
			}
	}

}
