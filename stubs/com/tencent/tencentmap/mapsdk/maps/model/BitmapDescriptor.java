// Stand-in for Tencent map's BitmapDescriptor: a marker icon (the plain map draws every marker as a dot).
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
