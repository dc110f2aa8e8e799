// Stand-in for AMap's map controller: one marker at a time on a plain MapSurface, the camera, and the marker drag listener.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import standin.MapSurface;

public class AMap {
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapSurface surface;
    private final UiSettings uiSettings = new UiSettings();
    private Marker marker;
    private OnMarkerDragListener dragListener;

    AMap(MapSurface surface) {
        this.surface = surface;
        surface.setDragListener((phase, lat, lng) -> {
            marker.setPosition(new LatLng(lat, lng));
            if (dragListener == null) {
                return;
            }
            if (phase == 0) {
                dragListener.onMarkerDragStart(marker);
            } else if (phase == 1) {
                dragListener.onMarkerDrag(marker);
            } else {
                dragListener.onMarkerDragEnd(marker);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map data's approval number; the plain map draws no map data, so it has none. */
    public String getMapContentApprovalNumber() {
        return "无（替身地图）";
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void clear() {
        marker = null;
        surface.clearMarker();
    }

    /** The plain map holds one marker: a new one takes the place of the last. */
    public Marker addMarker(MarkerOptions options) {
        marker = new Marker(options.getPosition());
        surface.setMarker(options.getPosition().latitude, options.getPosition().longitude, options.isDraggable());
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        surface.moveCamera(update.target.latitude, update.target.longitude, update.zoom);
    }
}
