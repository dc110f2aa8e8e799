package galbedex.lib.entity;

/**
 * A request, shown as a QR code on a new device, to authorise that device for password login on
 * an account. Valid for 60 seconds after timestamp.
 */
public class PwdLoginAuthRequest {
    /** How long a request stays valid, in ms. */
    public static final long VALID_DURATION = 60_000L;

    private String username;
    private String devId;
    private String brand;
    private String model;
    private String manufacturer;
    /** Creation time, epoch ms. */
    private long timestamp;

    public boolean expired() {
        long age = System.currentTimeMillis() - timestamp;
        return age < 0 || age > VALID_DURATION;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
