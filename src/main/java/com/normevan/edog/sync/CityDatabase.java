/*
 * Looks up a city number by city name in a database copied out of the app's assets. init starts
 * the copy, and the copy callback opens the database. queryCityId blocks until the database is
 * open and wakes when openDatabase(true) runs after a fresh copy. When the file already exists,
 * init opens it on the calling thread.
 */
package com.normevan.edog.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normevan.sdk.log.Logger;

public class CityDatabase {

	private AssetCopier assetCopier;
	private SQLiteDatabase database;
	private CopyCallback listener = new CityDatabaseCallback(this);

	public CityDatabase(Context context) {
		assetCopier = new AssetCopier(context, "cityid.db");
	}

	void openDatabase(boolean wake) {
		if (!isDatabaseOpen()) {
			database = SQLiteDatabase.openOrCreateDatabase(
					assetCopier.getAbsolutePath(), null);
		}

		if (wake) {
			synchronized (CityDatabase.this) {
				Logger.info(this, "notifyAll");
				notifyAll();
			}
		}
	}

	public String queryCityId(String cityName) {

		// Blocks the calling thread on this object's monitor until openDatabase(true) calls
		// notifyAll. The check is made holding the monitor, so that call cannot slip in between.
		synchronized (CityDatabase.this) {
			if (!isDatabaseOpen()) {
				try {
					Logger.info(this, "wait! city");
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Removes every '市' character before matching, so '杭州市' is looked up as '杭州'.
		cityName = cityName.replace("市", "");
		Cursor cursor = database.query("citys", new String[] { "city_num" },
				"name = ?", new String[] { cityName }, null, null, null);
		boolean has = cursor.moveToFirst();
		// An empty string means no row had that name; when several rows match, the first one the
		// cursor returns wins.
		String cityId = "";
		if (has) {
			cityId = cursor.getString(0);
		}
		cursor.close();
		return cityId;
	}

	public void init() {
		assetCopier.copyAsset(listener);
	}

	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public boolean isDatabaseOpen() {
		return database != null && database.isOpen();
	}
}
