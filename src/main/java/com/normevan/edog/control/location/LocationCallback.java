package com.normevan.edog.control.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    /**
     * hasFix is true only for the location types the receiver counts as a fix.
     */
    void onLocation(BDLocation location, boolean hasFix);
}
