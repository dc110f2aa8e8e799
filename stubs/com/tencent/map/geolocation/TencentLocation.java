// Stand-in for the Tencent location SDK's TencentLocation: a device fix with the address of the nearest
// place of standin.PlaceList.
package com.tencent.map.geolocation;

import android.location.Location;

import standin.PlaceList;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    /** WGS-84: the device's own coordinates. */
    public static final int COORDINATE_TYPE_WGS84 = 0;

    private final Location fix;
    private final PlaceList.Place place;

    TencentLocation(Location fix) {
        this.fix = fix;
        this.place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
    }

    public int getCoordinateType() { return COORDINATE_TYPE_WGS84; }
    public double getLatitude() { return fix.getLatitude(); }
    public double getLongitude() { return fix.getLongitude(); }
    public float getAccuracy() { return fix.getAccuracy(); }
    public String getProvider() { return fix.getProvider(); }
    public float getSpeed() { return fix.getSpeed(); }
    public float getBearing() { return fix.getBearing(); }
    public long getTime() { return fix.getTime(); }
    /**
     * The nation is fixed and getCityCode is always null here, while the Tencent SDK fills both in
     * from its own address lookup.
     */
    public String getNation() { return "中国"; }
    public String getProvince() { return place.province; }
    public String getCity() { return place.city; }
    public String getCityCode() { return null; }
    public String getDistrict() { return place.district; }
    public String getStreet() { return place.street; }
    public String getStreetNo() { return place.streetNumber; }
    public String getAddress() { return place.address(); }
}
