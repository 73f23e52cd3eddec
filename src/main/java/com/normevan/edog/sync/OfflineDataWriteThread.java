/*
 * Applies one offline data file to the youbite table on the DAO worker. It inserts a row for each
 * item in data, converted by CarResources.toContentValues, and then deletes the rows listed in
 * deleteid. Because the deletes come last, an id found in both lists ends with no row. A null file
 * or a null list is skipped.
 */
package com.normevan.edog.sync;

import android.content.ContentValues;

import com.normevan.edog.model.OfflineDataFileBean;
import com.normevan.edog.model.OfflineDataFileBean.OfflineDataFileItem;
import com.normevan.edog.util.CarResources;
import com.normevan.sdk.log.Logger;

/**
 * 添加离线数据线程
 */
class OfflineDataWriteThread extends Thread {
	final YouBiteDao dao;
	private final OfflineDataFileBean offlineData;

	OfflineDataWriteThread(YouBiteDao dao, OfflineDataFileBean offlineData) {
		this.dao = dao;
		this.offlineData = offlineData;
	}

	@Override
	public void run() {
		if (offlineData != null) {
			// 添加数据
			if (offlineData.data != null) {
				for (OfflineDataFileItem item : offlineData.data) {
					Logger.info(this, "添加离线数据 id = " + item.id);
					ContentValues cv = CarResources.toContentValues(item);
					dao.database.insert("youbite", null, cv);
				}
			}
			// 删除数据
			if (offlineData.deleteid != null) {
				for (Integer deleteid : offlineData.deleteid) {
					Logger.info(this, "删除电子狗数据  id = " + deleteid);
					dao.database.delete("youbite", "id=?",
							new String[] { "" + deleteid });
				}
			}
		}
	}
}
