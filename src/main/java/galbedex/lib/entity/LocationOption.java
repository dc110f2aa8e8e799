/*
 * Holds three location switches as primitive booleans, so none can be null. A new instance has
 * onceLocation off, and autoStopWhenSuccess and gpsEnabled on.
 */
package galbedex.lib.entity;

/**
 * Options of the location services.
 */
public class LocationOption {
    /**
     * Starts false, the Java default for a boolean field with no initializer.
     */
    private boolean onceLocation;
    /**
     * Starts true unless a setter or a field-filling parser writes false.
     */
    private boolean autoStopWhenSuccess = true;
    private boolean gpsEnabled = true;

    public boolean getOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean getAutoStopWhenSuccess() {
        return autoStopWhenSuccess;
    }

    public void setAutoStopWhenSuccess(boolean autoStopWhenSuccess) {
        this.autoStopWhenSuccess = autoStopWhenSuccess;
    }

    public boolean getGpsEnabled() {
        return gpsEnabled;
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }
}
