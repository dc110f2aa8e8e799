/*
 * Rewarded-video settings: the listener is a RewardAdListener rather than the plain AdListener,
 * plus orientation and an optional loading mask, both unset by default.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.LoadingMask;
import org.nordaren.easyads.RewardAdListener;

public class RewardAdOption extends BaseAdOption<RewardAdListener> {
    private boolean vertical;
    private LoadingMask loadingMask;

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
}
