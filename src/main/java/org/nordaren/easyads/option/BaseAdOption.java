package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * What every show call takes: the listener, the load timeout, and the two switches of the show checks
 * (forceShow skips the can-show-ad check and the show limits, ignoreLimit skips only the show limits).
 * Java beans, because the app uses both the property and the setter form.
 */
public abstract class BaseAdOption<L extends AdListener> {
    private L listener;
    private long loadTimeoutMillis = 4_000;
    private boolean forceShow;
    private boolean ignoreLimit;

    public L getListener() {
        return listener;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public long getLoadTimeoutMillis() {
        return loadTimeoutMillis;
    }

    public void setLoadTimeoutMillis(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    /** Named get (not is), as Kotlin callers write `forceShow = true`. */
    public boolean getForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public boolean getIgnoreLimit() {
        return ignoreLimit;
    }

    public void setIgnoreLimit(boolean ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }
}
