// Stand-in for Tencent's lbssearch web service client: suggestion, search and reverse geocoding over the bundled place list (standin.PlaceList), with the service's key check and per-second limit; answers on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.PlaceData;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PlaceList;

public class TencentSearch {
    /** Requests a key may make per second on each service; more answer status 120. */
    static final int PER_SECOND = 5;
    private static final Map<String, ArrayDeque<Long>> recent = new HashMap<>();

    private final String key;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is not used, and the key is only checked for being present when a request is
     * made.
     */
    public TencentSearch(Context context, String key) {
        this.key = key;
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        if (admitted("suggestion", listener)) {
            SuggestionResultObject result = new SuggestionResultObject();
            result.data = places(param.keyword, param.region);
            main.post(() -> listener.onSuccess(0, result));
        }
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        if (admitted("search", listener)) {
            SearchResultObject result = new SearchResultObject();
            result.data = places(param.keyword, param.boundary == null ? null : param.boundary.city);
            main.post(() -> listener.onSuccess(0, result));
        }
    }

    /** The address of the place nearest to the point. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        if (admitted("geocoder", listener)) {
            Geo2AddressResultObject result = new Geo2AddressResultObject();
            result.result = new Geo2AddressResultObject.ReverseAddressResult();
            // The address of the nearest bundled place is the answer, however far from the point
            // that place is, while the service answers from its own map data.
            result.result.address = PlaceList.nearest(param.location.latitude, param.location.longitude).address();
            main.post(() -> listener.onSuccess(0, result));
        }
    }

    private static List<PlaceData> places(String keyword, String city) {
        List<PlaceData> data = new ArrayList<>();
        for (PlaceList.Place p : PlaceList.search(keyword, city)) {
            PlaceData d = new PlaceData();
            d.title = p.name;
            d.address = p.address();
            d.latLng = new LatLng(p.lat, p.lng);
            data.add(d);
        }
        return data;
    }

    /** False after answering the failure: no key (311), or over the per-second limit of this key on this service (120). */
    private boolean admitted(String service, HttpResponseListener<?> listener) {
        // Any non-empty key passes here, while the web service also rejects keys that it does not
        // know.
        if (key == null || key.isEmpty()) {
            main.post(() -> listener.onFailure(311, "key格式错误", null));
            return false;
        }
        long now = System.currentTimeMillis();
        synchronized (recent) {
            ArrayDeque<Long> times = recent.computeIfAbsent(key + "/" + service, k -> new ArrayDeque<>());
            while (!times.isEmpty() && now - times.peekFirst() >= 1000) {
                times.pollFirst();
            }
            if (times.size() >= PER_SECOND) {
                main.post(() -> listener.onFailure(120, "此key每秒请求量已达到上限", null));
                return false;
            }
            times.addLast(now);
        }
        return true;
    }
}
