// Stand-in for Tencent map's BitmapDescriptorFactory.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * The resource id is ignored and every call gives an empty descriptor, unlike the SDK, which
     * loads that drawable as the marker icon.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
