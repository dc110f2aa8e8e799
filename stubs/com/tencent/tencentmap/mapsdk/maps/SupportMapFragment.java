// Stand-in for Tencent's SupportMapFragment: a fragment whose view is a plain MapSurface; its map exists from newInstance on.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.MapSurface;

public class SupportMapFragment extends Fragment {
    private TencentMap map;

    public static SupportMapFragment newInstance(Context context) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.map = new TencentMap(new MapSurface(context));
        return fragment;
    }

    public TencentMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new TencentMap(new MapSurface(inflater.getContext()));
        }
        // The view is a plain MapSurface that draws no map tiles, whereas Tencent's fragment
        // renders the map itself.
        View view = map.surface;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
