package standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in support for the AMap and Tencent location stand-ins: fixes come from Android's LocationManager
 * (every enabled provider). A single request takes the last known fix when there is one, else the next.
 */
public final class DeviceFixes implements LocationListener {
    /** Gets each fix; null when the device gives none (no permission). */
    public interface Receiver {
        void onFix(Location location);
    }

    private final LocationManager manager;
    private final boolean once;
    private final long intervalMillis;
    private final Looper looper;
    private final Receiver receiver;

    public DeviceFixes(Context context, boolean once, long intervalMillis, Looper looper, Receiver receiver) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.once = once;
        this.intervalMillis = intervalMillis;
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        this.receiver = receiver;
    }

    public void start() {
        Handler handler = new Handler(looper);
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                Location fix = last;
                handler.post(() -> receiver.onFix(fix));
                if (once) {
                    return;
                }
            }
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, intervalMillis, 0f, this, looper);
            }
        } catch (SecurityException e) {
            handler.post(() -> receiver.onFix(null));
        }
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (once) {
            stop();
        }
        receiver.onFix(location);
    }
}
