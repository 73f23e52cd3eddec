/*
 * Strong-reference LRU for BitmapLruImageCache. It weighs each entry by its bitmap's byte size and
 * hands every removed bitmap to the owner's soft-reference map.
 */
package com.normevan.edog.net.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.normevan.sdk.log.Logger;

import java.lang.ref.SoftReference;

class SizedBitmapLruCache extends LruCache {

	final BitmapLruImageCache cache;

	SizedBitmapLruCache(BitmapLruImageCache lruImageCache, int memClass) {
		super(memClass);
		cache = lruImageCache;
	}

	protected int bitmapSize(String key, Bitmap bitmap) {
		int bitmapSize = 0;
		if (bitmap != null) {
			Logger.info("test", getClass().getSimpleName()
					+ " LruCache init value ");
			// Bytes per row times the number of rows; for example, a 100x50 ARGB_8888 bitmap has
			// 400-byte rows, giving 20,000.
			bitmapSize = bitmap.getRowBytes() * bitmap.getHeight();
		}
		return bitmapSize;
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue,
			Object newValue) {
		// LruCache calls this on eviction, on explicit remove and when put replaces a value, so
		// all three routes reach storeEvicted.
		storeEvicted(evicted, (String) key, (Bitmap) oldValue,
				(Bitmap) newValue);
	}

	protected void storeEvicted(boolean evicted, String key,
			Bitmap oldBitmap, Bitmap newBitmap) {
		if (oldBitmap != null) {
			// 如果现在的内存缓存的最大空间，添加该刚被移除位图被柔缓存
			cache.softCache.put(key, new SoftReference<Bitmap>(oldBitmap));
		}
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return bitmapSize((String) key, (Bitmap) value);
	}

}
