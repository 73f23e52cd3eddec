/*
 * Passes each copy result to YouBiteDao.openDatabase, which wakes waiters only after a fresh copy.
 */
package com.normevan.edog.sync;

class YouBiteDaoCallback implements CopyCallback {

	final YouBiteDao dao;

	YouBiteDaoCallback(YouBiteDao dao) {
		this.dao = dao;
	}

	@Override
	public void onCopyFinished(boolean copied) {
		dao.openDatabase(copied);
	}

}
