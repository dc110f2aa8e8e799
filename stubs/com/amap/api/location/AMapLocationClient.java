// Stand-in for the AMap location SDK's AMapLocationClient: fixes from Android's LocationManager
// (standin.DeviceFixes), delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Looper;

import standin.DeviceFixes;

public class AMapLocationClient {
    /** AMap's code for a missing location permission. */
    private static final int ERROR_NO_PERMISSION = 12;
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private DeviceFixes fixes;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        fixes = new DeviceFixes(context, option.onceLocation, option.interval, Looper.getMainLooper(), fix -> {
            if (listener != null) {
                listener.onLocationChanged(fix == null ? new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限") : new AMapLocation(fix));
            }
        });
        fixes.start();
    }

    public void stopLocation() {
        if (fixes != null) {
            fixes.stop();
            fixes = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
