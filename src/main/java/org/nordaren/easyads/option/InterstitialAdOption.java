/*
 * Interstitial settings: the base ones plus an orientation flag, false unless set.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

public class InterstitialAdOption extends BaseAdOption<AdListener> {
    private boolean vertical;

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
