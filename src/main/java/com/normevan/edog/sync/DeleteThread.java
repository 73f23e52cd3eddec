/*
 * Deletes the youbite rows whose id matches and records the deleted row count in the DAO's
 * lastResult, for deleteById to return.
 */
package com.normevan.edog.sync;

import com.normevan.sdk.log.Logger;

/**
 * 删除开辟的线程。
 */
class DeleteThread extends Thread {
	final YouBiteDao dao;
	private final String deleteId;

	DeleteThread(YouBiteDao dao, String deleteId) {
		this.dao = dao;
		this.deleteId = deleteId;
	}

	@Override
	public void run() {
		dao.lastResult = dao.database.delete("youbite", "id=?",
				new String[] { deleteId });
		Logger.debug(this, "删除： " + (dao.lastResult < 0 ? "失败" : "成功"));
	}
}
