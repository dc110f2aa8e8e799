package org.nordaren.easyads.bean;

/**
 * A location fix handed to the ad networks; time in seconds.
 */
public class GeoInfo {
    private final double latitude;
    private final double longitude;
    private final int time;

    public GeoInfo(double latitude, double longitude, int time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getTime() {
        return time;
    }
}
