/*
 * Receives updates from the location SDK for BaiduLocationManager and sets hasFix for each one. It
 * then passes the update to the manager's callback and, if logEnabled is set, to LocationLogger.
 * Null updates are dropped first.
 */
package com.normevan.edog.control.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

    boolean hasFix = false;
    final BaiduLocationManager manager;
    
    LocationReceiver(BaiduLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null == location)
            return;

        // GPS, offline, network and cache types count as a fix; every other type clears hasFix, so
        // the flag reflects only the latest update.
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeOffLineLocation:
            case BDLocation.TypeNetWorkLocation:
            case BDLocation.TypeCacheLocation:
                hasFix = true;
                
                break;
            default:
                hasFix = false;
        }
        if (null != manager.callback)
            manager.callback.onLocation(location, hasFix);

        if (manager.logEnabled) {
            LocationLogger.logLocation(location);
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {

    }
}
