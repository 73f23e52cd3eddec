/*
 * Keeps the process-wide application object, the signed-in user and the shared map engine, and
 * sets up the image cache once at start.
 */
package com.normevan.edog;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.BMapManager;
import com.normevan.edog.net.image.ImageCacheManager;

/**
 * The application: holds the signed-in user and sets up the shared image cache.
 */
public class BaseApplication extends Application {

	/** How the user signed in. */
	public enum LoginType {
		TEL, QQ, WEIBO
	}

	private static BaseApplication instance;

	/** The signed-in user's id, as the server gave it. */
	public String userId;

	public LoginType loginType;

	/** The map engine, made by the first map screen and kept for the next. */
	public BMapManager mapManager;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		// 10 * 1024 * 1024 = 10485760 bytes of disk cache named after the package, stored as PNG
		// at quality 100.
		ImageCacheManager.getInstance().init(this, getPackageName(), 10 * 1024 * 1024,
				Bitmap.CompressFormat.PNG, 100, ImageCacheManager.CacheType.DISK);
	}
}
