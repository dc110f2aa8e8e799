/*
 * Holds an IP address with its province and city as three strings, each null until set. Nothing
 * here checks that they agree with each other or are filled.
 */
package galbedex.lib.entity;

/**
 * The client's IP location as seen by the server.
 */
public class IpGeoInfo {
    private String ip;
    private String province;
    private String city;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
