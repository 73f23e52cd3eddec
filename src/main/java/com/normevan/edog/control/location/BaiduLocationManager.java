/*
 * Wraps one Baidu LocationClient for the whole process. start makes the client, registers the
 * receiver built with this manager, and applies the options; startLocating and stopLocating then
 * turn the periodic fixes on and off. The callback is set from outside, cleared with null, and
 * left package-visible for code in this package.
 */
package com.normevan.edog.control.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Single process-wide location client. start must run before startLocating or stopLocating,
 * because both use the client it creates.
 */
public class BaiduLocationManager {
    private static BaiduLocationManager instance;

    private LocationClient client;
    /**
     * Made once with the manager, so every client built by start reports to the same receiver.
     */
    private LocationReceiver mReceiver = new LocationReceiver(this);
    LocationCallback callback;

    private BaiduLocationManager() {
    }

    public static BaiduLocationManager getInstance() {
        if (instance == null) {
            synchronized ("lock") {
                if (instance == null) {
                    instance = new BaiduLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every public entry point returns early while this is false.
     */
    private boolean enabled = true;
    boolean logEnabled = false;

    public void start(Context context) {
        if (!enabled)
            return;

        // Each call builds a new client. The receiver is registered before the options are
        // applied.
        client = new LocationClient(context);
        client.registerLocationListener(mReceiver);
        configureClient();
    }

    /**
     * Replaces any earlier callback; null removes it.
     */
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private void configureClient() {
        LocationClientOption option = new LocationClientOption();
        option.setProdName("EDog");
        // GPS on, so fixes can come from satellites as well as network positioning.
        option.setOpenGps(true);
        //设置百度API的坐标系
        option.setCoorType("bd09ll");
        //返回的定位结果中的地址信息的格式
        option.setAddrType("all");
        // Asks for a fix every 6000 ms; results arrive through LocationReceiver.
        option.setScanSpan(6000);
        option.setPriority(1);
        client.setLocOption(option);
    }

    public void startLocating() {
        if (!enabled)
            return;

        client.start();
    }

    public void stopLocating() {
        if (!enabled)
            return;
        client.stop();
    }
}
