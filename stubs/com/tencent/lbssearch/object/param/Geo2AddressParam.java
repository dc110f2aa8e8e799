// Stand-in for Tencent lbssearch's Geo2AddressParam: a point to reverse-geocode.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public final LatLng location;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }
}
