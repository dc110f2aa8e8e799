/*
 * Describes one location sample tied to a user id: a time, an accuracy, coordinates, a speed and
 * an address. Latitude and longitude are Double, while accuracy and speed are Float. Every field
 * is boxed, so a sample can lack any of them, such as speed, without a made-up zero.
 */
package galbedex.lib.entity;

/**
 * The device's location as uploaded.
 */
public class RealtimeLocation {
    private String userId;
    private Long time;
    private Float accuracy;
    /**
     * Latitude and longitude are separate fields, so one can be set while the other stays null.
     */
    private Double lat;
    private Double lng;
    private Float speed;
    /**
     * Free text; null when unset.
     */
    private String address;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
