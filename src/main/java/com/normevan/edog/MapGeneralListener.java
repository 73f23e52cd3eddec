/*
 * Logs each error code the map engine reports for its network and for its key check, and does
 * nothing else.
 */
package com.normevan.edog;

import com.baidu.mapapi.MKGeneralListener;
import com.normevan.sdk.log.Logger;

/**
 * Logs the map engine's network and key problems.
 */
public class MapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Logger.error(this, "map network error " + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		Logger.error(this, "map key error " + error);
	}
}
