/*
 * Holds one process-wide ImageLoader and the cache it reads from; init picks either disk files or
 * an in-memory LRU for that cache. init must run before getBitmap or putBitmap, because those
 * calls turn the resulting NullPointerException into an IllegalStateException.
 */
package com.normevan.edog.net.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.normevan.edog.net.ApiClient;

/**
 * Lightweight ImageCache manager
 */
public class ImageCacheManager {

	private static ImageCacheManager instance;
	private ImageLoader.ImageCache imageCache;
	private ImageLoader imageLoader;

	public static ImageCacheManager getInstance() {
		// Created lazily on the first call.
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public Bitmap getBitmap(String url) {
		try {
			
			
			return imageCache.getBitmap(url);
		} catch (NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
	}

	/**
	 * Initializes the image cache and the image loader that uses it
	 */
	public void init(Context context, String uniqueName, int diskCacheSize,
			Bitmap.CompressFormat compressFormat, int quality, CacheType type) {
		switch (type) {
		case DISK:
			imageCache = new DiskImageCache(context);
			break;
		// MEMORY and any other value both end up with a BitmapLruImageCache of max size 100.
		case MEMORY:
			imageCache = new BitmapLruImageCache(100);
		default:
			imageCache = new BitmapLruImageCache(100);
			break;

		}
		// The loader shares ApiClient's request queue, so image fetches queue alongside API calls.
		imageLoader = new ImageLoader(ApiClient.getInstance(context)
				.getRequestQueue(), imageCache);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		try {
			imageCache.putBitmap(url, bitmap);
		} catch (NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Enum listing the possible caches that can be initialized
	 */
	public enum CacheType {
		DISK, MEMORY
	}

}
