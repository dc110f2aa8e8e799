// Stand-in for AMap's GeocodeSearch: reverse geocoding to the nearest place of the bundled list (standin.PlaceList), answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.PlaceList;

public class GeocodeSearch {
    /** Coordinate system names: AMap's own (GCJ-02). */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address is that of the place nearest to the query's point. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceList.Place p = PlaceList.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(p.address() + p.name));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
