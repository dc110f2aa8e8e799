/*
 * Splash settings: base ones plus a height and a finish callback.
 */
package org.nordaren.easyads.option;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.nordaren.easyads.AdListener;

public class SplashAdOption extends BaseAdOption<AdListener> {
    private int height;
    /**
     * Starts as a no-op so providers can call it without a null check.
     */
    private Function1<Boolean, Unit> onFinish = shown -> Unit.INSTANCE;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Told once whether the splash ad was shown; never null. */
    public Function1<Boolean, Unit> getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(Function1<Boolean, Unit> onFinish) {
        // A null argument restores the no-op, keeping the never-null rule.
        this.onFinish = onFinish != null ? onFinish : shown -> Unit.INSTANCE;
    }
}
