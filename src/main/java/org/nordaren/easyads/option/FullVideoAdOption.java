/*
 * Full-screen video settings on top of the base ones: orientation, an optional mask while loading,
 * and a load-only mode.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;
import org.nordaren.easyads.LoadingMask;

public class FullVideoAdOption extends BaseAdOption<AdListener> {
    /**
     * Defaults to false.
     */
    private boolean vertical;
    /**
     * Null until set; the option keeps whatever mask the caller passes, including null.
     */
    private LoadingMask loadingMask;
    private boolean loadOnly;

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public LoadingMask getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(LoadingMask loadingMask) {
        this.loadingMask = loadingMask;
    }

    /** Load only: the caller shows the ad later through IAd.show() once it is ready. */
    public boolean isLoadOnly() {
        return loadOnly;
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }
}
