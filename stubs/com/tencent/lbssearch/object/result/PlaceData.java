// Stand-in for the place rows of Tencent lbssearch's results (suggestion and search).
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class PlaceData {
    public String title;
    public String address;
    public LatLng latLng;
}
