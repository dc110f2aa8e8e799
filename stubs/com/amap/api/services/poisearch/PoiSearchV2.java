// Stand-in for AMap's PoiSearchV2: keyword search in a city over the bundled place list (standin.PlaceList), answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

import standin.PlaceList;

public class PoiSearchV2 {
    /** The status code of a search that succeeded. */
    static final int CODE_OK = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** [ctgr] (the POI type filter) is not applied: the place list carries no types. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Pages start at 1. */
    public void searchPOIAsyn() {
        List<PlaceList.Place> found = PlaceList.search(query.query, query.city);
        ArrayList<PoiItemV2> page = new ArrayList<>();
        int from = (query.pageNum - 1) * query.pageSize;
        for (int i = Math.max(from, 0); i < found.size() && i < from + query.pageSize; i++) {
            PlaceList.Place p = found.get(i);
            page.add(new PoiItemV2(p.name, p.address(), new LatLonPoint(p.lat, p.lng)));
        }
        PoiResultV2 result = new PoiResultV2(query, page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, CODE_OK);
            }
        });
    }
}
