/*
 * Hands each copy result to CityDatabase.openDatabase, which wakes blocked queries only after a
 * fresh copy.
 */
package com.normevan.edog.sync;

class CityDatabaseCallback implements CopyCallback {

	final CityDatabase cityDb;

	CityDatabaseCallback(CityDatabase cityDb) {
		this.cityDb = cityDb;
	}

	@Override
	public void onCopyFinished(boolean copied) {
		cityDb.openDatabase(copied);
	}

}
