// Stand-in for the Tencent location SDK's TencentLocationManager: fixes from Android's LocationManager
// (standin.DeviceFixes); nothing is located before the user agrees to the privacy policy.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import standin.DeviceFixes;

public class TencentLocationManager {
    private static final int ERROR_PRIVACY = 1;
    private static TencentLocationManager instance;
    private static boolean privacyAgreed;
    private final Context context;
    private final Map<TencentLocationListener, DeviceFixes> requests = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agreed) {
        privacyAgreed = agreed;
    }

    /** The SDK tags its requests with the device id; nothing is sent anywhere here. */
    public void setDeviceID(Context context, String id) {
    }

    /**
     * The request's settings are ignored here, and only the listener and looper are used.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return start(listener, true, 0, looper);
    }

    /**
     * Only the request's interval is read here, and the level, GPS and mode setters on the request
     * change nothing.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return start(listener, false, request.interval, Looper.myLooper());
    }

    public void removeUpdates(TencentLocationListener listener) {
        DeviceFixes fixes = requests.remove(listener);
        if (fixes != null) {
            fixes.stop();
        }
    }

    private int start(TencentLocationListener listener, boolean once, long interval, Looper looper) {
        if (!privacyAgreed) {
            return ERROR_PRIVACY;
        }
        removeUpdates(listener);
        DeviceFixes fixes = new DeviceFixes(context, once, interval, looper, fix -> {
            if (fix == null) {
                listener.onLocationChanged(null, 2, "缺少定位权限");
            } else {
                listener.onLocationChanged(new TencentLocation(fix), TencentLocation.ERROR_OK, "OK");
            }
        });
        requests.put(listener, fixes);
        fixes.start();
        return 0;
    }
}
