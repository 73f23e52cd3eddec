/*
 * Persists bitmaps as JPEG files in an ImgCach folder on external storage, so Volley's ImageLoader
 * can reuse them across runs. A read decodes the file and refreshes its modification time.
 * trimCache runs once from the constructor, sorts the files oldest first and deletes a share of
 * them, so recently read images survive trimming. Writes are skipped when the bitmap is null or
 * free space is under 10 MB.
 */
package com.normevan.edog.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stores bitmaps as JPEG files under external storage, named after the percent-encoded URL plus
 * ".cach"; trimmed once on construction.
 */
public class DiskImageCache implements ImageLoader.ImageCache {

	/** 应用程序上下文 */
	private Context context;

	public DiskImageCache(Context context) {
		this.context = context;
		trimCache(getCacheDirectory());
	}

	/** 内存卡可用空间 */
	private int getAvailableSpaceMb() {

		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// The double cast keeps blocks times block size from overflowing int; for example,
		// 2,000,000 blocks of 4096 bytes gives 7812 MB.
		return (int) ((double) stat.getAvailableBlocks()
				* stat.getBlockSize() / (1024 * 1024));
	}

	/** 缓存路径 */
	private String getCacheDirectory() {
		return getExternalStoragePath() + "/" + "ImgCach";
	}

	private String getExternalStoragePath() {
		File externalStorageDirectory = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			externalStorageDirectory = Environment
					.getExternalStorageDirectory();
		}
		// Returns an empty string when the card is not mounted, so callers still get a path
		// string.
		return externalStorageDirectory != null ? externalStorageDirectory
				.toString() : "";
	}

	/** 清理缓存 */
	private boolean trimCache(String path) {

		File dir = new File(path);
		File[] files = dir.listFiles();

		// A missing or unreadable directory lists as null, leaving nothing to trim.
		if (files == null) {
			return true;
		}
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			int dirSize = 0;

			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().contains(".cach")) {
					dirSize += files[i].length();
				}
			}
			// Trims when the .cach files together pass 10 MB, or when free space drops below 10
			// MB.
			if (dirSize > 1024 * 1024 * 10
					|| (10 > getAvailableSpaceMb())) {
				// Roughly 40% plus one: with 10 files, 0.4*10+1 = 5 of the oldest entries are
				// visited, though only .cach files among them are deleted.
				int removeFactor = (int) ((0.4 * files.length) + 1);
				// Ascending modification time puts the oldest, least recently touched files first.
				Arrays.sort(files, new FileModifiedComparator(this));
				for (int i = 0; i < removeFactor && i < files.length; i++) {
					if (files[i].getName().contains(".cach")) {
						files[i].delete();
					}
				}
			}
			// Reports true only if at least 11 whole MB remain after trimming.
			if (getAvailableSpaceMb() > 10) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/** 获取文件 */
	private String getFileNameForUrl(String url) {
		// The whole key, percent-encoded, so that ".../a/b.png" and ".../c/b.png" get files of
		// their own.
		return Uri.encode(url) + ".cach";
	}

	@Override
	public Bitmap getBitmap(String key) {

		return readBitmap(key);
	}

	public void writeBitmap(Bitmap bitmap, String url) {
		// Don't write the bitmap if it is null
		// or there is no disk space available
		if (bitmap == null || 10 > getAvailableSpaceMb()) {
			return;
		}

		String filename = getFileNameForUrl(url);
		String dirPath = getCacheDirectory();
		File dir = new File(dirPath);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(dirPath + "/" + filename);
		try {
			// createNewFile does nothing for an existing file; FileOutputStream then truncates it,
			// so a rewrite replaces the old bytes.
			file.createNewFile();
			try (OutputStream outStream = new FileOutputStream(file)) {
				// Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
			}

		} catch (FileNotFoundException e) {
			Log.w("ImageFileCache", "FileNotFoundException");
		} catch (IOException e) {
			Log.w("ImageFileCache", "IOException");
		}
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		writeBitmap(bitmap, url);
	}

	public Bitmap readBitmap(String url) {
		String fileName = getFileNameForUrl(url);
		String dirPath = getCacheDirectory();
		String path = dirPath + "/" + fileName;
		File imgFile = new File(path);

		if (imgFile.exists()) {

			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				touchFile(path);
				return bitmap;
			} else {
				// A file that fails to decode is deleted, so the next request misses and refetches
				// instead of failing again.
				imgFile.delete();
			}
		}

		return null;
	}

	/**
	 * Refreshing the timestamp on each hit is what makes trimCache's oldest-first sort act as
	 * least-recently-used.
	 */
	public void touchFile(String path) {
		File f = new File(path);
		long newModifiedTime = System.currentTimeMillis();
		f.setLastModified(newModifiedTime);
	}
}
