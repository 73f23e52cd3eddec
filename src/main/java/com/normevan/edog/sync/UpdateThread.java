/*
 * Updates the youbite row with the given id from the given values on the DAO worker, and stores
 * the changed row count in the DAO's lastResult.
 */
package com.normevan.edog.sync;

import android.content.ContentValues;

import com.normevan.sdk.log.Logger;

/**
 * 更新状态开辟的线程。
 */
class UpdateThread extends Thread {
	final YouBiteDao dao;
	private final ContentValues values;
	private final String id;

	UpdateThread(YouBiteDao dao, ContentValues values, String id) {
		this.dao = dao;
		this.values = values;
		this.id = id;
	}

	@Override
	public void run() {
		dao.lastResult = dao.database.update("youbite", values, "id=?",
				new String[] { id });
		Logger.info(this, "id=" + id + " 状态更新： " + dao.lastResult);
	}
}
