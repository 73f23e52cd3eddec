/*
 * Shows a feature-introduction screen with a title and one image, both taken from the launching
 * intent. initData reads either the gallery_item or the install_usage extra pair, and gallery_item
 * wins when both are present; with neither, it falls back to the app name and no URL. loadData
 * uses itemTitle and imageUrl, so it needs initData to have run first. Close taps go to
 * IntroduceClickListener.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.net.image.ImageCacheManager;
import com.normevan.edog.ui.views.MyImageView;
import com.normevan.sdk.log.Logger;

/**
 * "功能介绍"页面
 * 
 */
public class IntroduceActivity extends BaseActivity {

	MyImageView introImage;
	private View closeView;
	
	/** 界面上显示的标题 */
	private String itemTitle;
	/** 功能介绍的图片链接 */
	public static String imageUrl;
	/** 屏幕宽度 */
	private int screenWidth = 0;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_introduce);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// With a null intent, itemTitle stays null and imageUrl keeps whatever value was stored
		// last.
		if (intent != null) {
			if (intent.hasExtra("gallery_item")) {
				itemTitle = intent.getStringExtra("gallery_item");
				imageUrl = intent.getStringExtra("gallery_item_url");
			} else if (intent.hasExtra("install_usage")) {
				itemTitle = intent.getStringExtra("install_usage");
				imageUrl = intent.getStringExtra("install_usage_url");
			} else {
				itemTitle = getString(R.string.app_name);
				imageUrl = null;
			}
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	protected void initViews() {
		closeView = findViewById(R.id.layout_close);
		introImage = (MyImageView) findViewById(R.id.img_screenshot);
	}

	@Override
	protected void loadData() {
		setTitleText(itemTitle);

		// Null comes from the fallback branch or from a missing url extra, for example
		// gallery_item present without gallery_item_url; either case shows the local image.
		if (imageUrl != null) {
			ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
			introImage.setDefaultImageResId(R.drawable.loading_default);
			// This request has its own listener, so the activity gets the load result as well as
			// the view.
			imageLoader.get(imageUrl, new IntroduceImageListener(this));
			introImage.setImageUrl(imageUrl, imageLoader);

		} else {
			Logger.info(this, "显示本地的功能介绍图片");
			introImage.setDefaultImageResId(R.drawable.intro_local);
			introImage.setupView(imageUrl);
		}
	}

	@Override
	protected void bindListeners() {
		closeView.setOnClickListener(closeClickListener);
	}

	// --------------------------------------自定义事件处理------------------------------------

	View.OnClickListener closeClickListener = new IntroduceClickListener(this);
}
