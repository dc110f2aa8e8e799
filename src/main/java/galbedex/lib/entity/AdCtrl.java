/*
 * Ad control settings from the app config. Both fields are boxed and are null when the server
 * omits them.
 */
package galbedex.lib.entity;

/**
 * Ad controls: shake is off for shakeShutDuration minutes after the first run.
 */
public class AdCtrl {
    /**
     * Minutes counted from the first run; null means no value was given.
     */
    private Integer shakeShutDuration;
    /**
     * Null when absent, so readers must check before unboxing.
     */
    private Boolean disableSplashFirstTime;

    public Integer getShakeShutDuration() {
        return shakeShutDuration;
    }

    public void setShakeShutDuration(Integer shakeShutDuration) {
        this.shakeShutDuration = shakeShutDuration;
    }

    public Boolean getDisableSplashFirstTime() {
        return disableSplashFirstTime;
    }

    public void setDisableSplashFirstTime(Boolean disableSplashFirstTime) {
        this.disableSplashFirstTime = disableSplashFirstTime;
    }
}
