/*
 * Notified by YouBiteDao.openDatabase each time it has opened the database.
 */
package com.normevan.edog.sync;

public interface DatabaseReadyListener {
	void onDatabaseReady();
}
