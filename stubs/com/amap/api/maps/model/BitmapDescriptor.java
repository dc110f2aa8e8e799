// Stand-in for AMap's BitmapDescriptor: a marker icon (the plain map draws every marker as a dot).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
