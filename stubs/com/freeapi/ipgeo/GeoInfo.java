// Stand-in for the freeapi ipgeo library's GeoInfo (outside IP-geolocation services, none reachable here): one place guess.
package com.freeapi.ipgeo;

public class GeoInfo {
    private final String province;
    private final String city;
    private final String district;

    public GeoInfo(String province, String city, String district) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
