// Stand-in for the AMap location SDK's AMapLocation: a device fix with the address of the nearest place
// of standin.PlaceList (its name as the AOI name).
package com.amap.api.location;

import android.location.Location;

import standin.PlaceList;

public class AMapLocation extends Location {
    private final PlaceList.Place place;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
        place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
        errorCode = 0;
        errorInfo = "success";
    }

    /** A failed fix. */
    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        place = null;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return place == null ? null : place.province; }
    public String getCity() { return place == null ? null : place.city; }
    public String getDistrict() { return place == null ? null : place.district; }
    public String getStreet() { return place == null ? null : place.street; }
    public String getStreetNum() { return place == null ? null : place.streetNumber; }
    public String getAoiName() { return place == null ? null : place.name; }
    public String getAddress() { return place == null ? null : place.address(); }
}
