// Stand-in for Tencent's map controller: one marker at a time on a plain MapSurface, the camera, and the marker drag listener.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import standin.MapSurface;

public class TencentMap {
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    final MapSurface surface;
    private final UiSettings uiSettings = new UiSettings();
    private Marker marker;
    private OnMarkerDragListener dragListener;

    TencentMap(MapSurface surface) {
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

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    /**
     * Only the one marker is cleared, since this map keeps no other overlays; Tencent's
     * clearAllOverlays removes every overlay on the map.
     */
    public void clearAllOverlays() {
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
