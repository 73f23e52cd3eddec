/*
 * Two-level bitmap cache for Volley's ImageLoader: a size-bounded LRU of strong references, backed
 * by an access-ordered map of at most 15 soft references. Bitmaps removed from the strong level
 * land in the soft level through SizedBitmapLruCache.entryRemoved, and a soft hit is promoted back
 * to the strong level. Both levels are static fields, so each new instance replaces the levels
 * that earlier instances used.
 */
package com.normevan.edog.net.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.normevan.sdk.log.Logger;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruImageCache extends LruCache<String, Bitmap> implements
		ImageLoader.ImageCache {

	private static LruCache<String, Bitmap> memoryCache;
	static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

	public BitmapLruImageCache(int maxSize) {
		super(maxSize);
		// The heap ceiling divided by 1024 sets the strong level's capacity.
		int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

		memoryCache = new SizedBitmapLruCache(this, memClass);
		// accessOrder true makes iteration start with the least recently accessed entry, so
		// removeEldestEntry drops the coldest reference once a 16th entry arrives.
		softCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
				MAX_SOFT_IMAGES, 0.75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, SoftReference<Bitmap>> eldest) {
				return size() > MAX_SOFT_IMAGES;
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {

		Logger.info("test", getClass().getSimpleName() + " getBitmap url = "
				+ url);

		return getBitmapFromCache(url);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {

		Logger.info("test", getClass().getSimpleName() + " putBitmap url = "
				+ key);

		addBitmapToCache(key, bitmap);

	}

	// 内存最大图片数目
	private static final int MAX_SOFT_IMAGES = 15;

	public Bitmap getBitmapFromCache(String url) {
		synchronized (memoryCache) {

			Logger.info("test", getClass().getSimpleName()
					+ " getBitmapFromCache url = " + url);

			// 尝试去强大的缓存
			final Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				// 移动强大的缓存头元素，以表示它最常使用
				memoryCache.remove(url);
				memoryCache.put(url, bitmap);
				Logger.info("test", getClass().getSimpleName() + " get success ...");
				return bitmap;
			} else {
				Logger.info("test", getClass().getSimpleName() + " get failure ...");

			}
		}

		// 强大的缓存不会在这里撞到，试试看柔缓存
		synchronized (softCache) {
			final SoftReference<Bitmap> bitmapReference = softCache.get(url);
			if (bitmapReference != null) {
				// The referent may already have been cleared by the garbage collector, hence the
				// second null check.
				final Bitmap bitmap = bitmapReference.get();
				if (bitmap != null) {
					// 地图软命中。移动强大的缓存头元素，以表示它最常使用
					memoryCache.put(url, bitmap);
					softCache.remove(url);
					return bitmap;
				} else {
					// 柔缓存再来移除引用是给空的SoftReference对象
					softCache.remove(url);
				}
			}
		}

		// Null reports a miss to ImageLoader, which then fetches the image over the network.
		return null;
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		// Null bitmaps are logged and skipped, since LruCache rejects null values.
		if (bitmap != null) {
			Logger.info("test", getClass().getSimpleName()
					+ " addBitmapToCache success url = " + url);

			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
		} else {
			Logger.info("test", getClass().getSimpleName()
					+ " addBitmapToCache  failure... ");

		}

	}

}
