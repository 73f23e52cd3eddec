/*
 * Writes one location update to logcat as three entries: coordinates, accuracy radius and time;
 * the numeric location type; then speed for GPS fixes, the address for network fixes, or a
 * no-information text for other types.
 */
package com.normevan.edog.control.location;

import android.util.Log;

import com.baidu.location.BDLocation;

/**
 * 打印定位结果
 */
public class LocationLogger {
    public static void logLocation(BDLocation location) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("纬度 : ");
        sb.append(location.getLatitude() + "°");
        sb.append(", 经度 : ");
        sb.append(location.getLongitude() + "°");
        sb.append(", 精度 : ");
        sb.append(location.getRadius() + " 米");
        sb.append("时间: ").append(location.getTime());
        Log.i("BaiduLocUtils", sb.toString());

        Log.i("BaiduLocUtils", "位置类型 ： " + location.getLocType());

        // Default for types other than GPS and network, such as cache or offline fixes.
        String info = "无信息";
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            info = "速度 : " + location.getSpeed();
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            info = "地址 : " + location.getAddrStr();
        }
        Log.i("BaiduLocUtils", info);
    }
}
