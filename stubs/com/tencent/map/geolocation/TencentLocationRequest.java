// Stand-in for the Tencent location SDK's TencentLocationRequest: the interval of continuous fixes.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    long interval = 5000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Every fix carries the address fields here, whatever the level. */
    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }

    public TencentLocationRequest setLocMode(int mode) {
        return this;
    }
}
