/*
 * Makes sure a bundled asset exists as a database file in the app's database folder. The
 * constructor resolves that path and creates its parent folder. copyAsset then either reports at
 * once, on the calling thread, that the file is already there, or starts a CopyThread that writes
 * the file and reports from that thread. The callback gets true only after a fresh copy.
 */
package com.normevan.edog.sync;

import android.content.Context;

import com.normevan.sdk.log.Logger;

import java.io.File;

public class AssetCopier {

	Context context;
	String assetName;
	String absolutePath;
	private String databasePath;
	private String packageName;
	private CopyCallback callback;
	boolean copying;

	public AssetCopier(Context context, String dbName) {
		this.context = context;
		assetName = dbName;
		packageName = this.context.getPackageName();

		File dbFile = this.context.getDatabasePath(assetName);
		databasePath = dbFile.getPath();
		File parent = dbFile.getParentFile();
		parent.mkdirs();
		absolutePath = dbFile.getAbsolutePath();
		Logger.info(this, "准备将Assets文件夹下的" + assetName + ", 复制到" + absolutePath);
	}

	void notifyCallback(boolean copied) {
		if (callback != null) {
			callback.onCopyFinished(copied);
		}
	}

	/**
	 * 获得数据库文件在文件系统中的路径
	 */
	public String getAbsolutePath() {
		return absolutePath;
	}

	/**
	 * 直接拷贝到应用程序内部的数据库文件夹下
	 */
	public void copyAsset(CopyCallback callback) {
		this.callback = callback;
		File file = new File(absolutePath);
		if (file.exists()) {
			notifyCallback(false);
			Logger.info(this, "file exists! ");
		} else {
			// At most one copy thread runs per instance; only a failed copy clears the flag. The
			// latest callback replaces any earlier one.
			if (!copying) {
				copying = true;
				new CopyThread(this).start();
			}
		}
	}
}
