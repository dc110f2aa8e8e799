// Stand-in for Tencent map's Marker: its position follows drags on the plain map.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The plain map draws no info window. */
    public void showInfoWindow() {
    }
}
