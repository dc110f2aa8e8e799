// Stand-in for Tencent Bugly's CrashReport (crash uploader, needs its servers): logs what the app sets; uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "init " + appId + ", debug " + debug);
    }

    public static void setDeviceId(Context context, String deviceId) {
        Log.i(TAG, "device id " + deviceId);
    }

    public static void setDeviceModel(Context context, String model) {
        Log.i(TAG, "device model " + model);
    }

    public static void setIsDevelopmentDevice(Context context, boolean development) {
        Log.i(TAG, "development device " + development);
    }
}
