// Stand-in for the freeapi ipgeo MultiChannelIpGeoRequester (asks several outside IP-geolocation services; none is reachable
// here): it keeps no results, so request() finds nothing and never calls the listener.
package com.freeapi.ipgeo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChannelIpGeoRequester {
    public interface OnResultChangeListener {
        void onResultChange();
    }

    private final List<GeoInfo> results = new ArrayList<>();
    private OnResultChangeListener listener;

    public void setListener(OnResultChangeListener listener) {
        this.listener = listener;
    }

    /** Results ordered from most to least likely; empty here. */
    public List<GeoInfo> getMostLikelyResults() {
        return Collections.unmodifiableList(results);
    }

    /** Would ask the outside services about ip; with none reachable there is no answer and no listener call. */
    public void request(Context context, String ip, boolean useCache) {
    }
}
