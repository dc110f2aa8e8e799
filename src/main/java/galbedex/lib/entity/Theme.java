/*
 * Holds one switch, light mode, which starts true; setLightMode(false) turns it off.
 */
package galbedex.lib.entity;

/**
 * Theme of the library's screens.
 */
public class Theme {
    private boolean isLightMode = true;

    public boolean isLightMode() {
        return isLightMode;
    }

    public void setLightMode(boolean isLightMode) {
        this.isLightMode = isLightMode;
    }
}
