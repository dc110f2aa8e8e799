package org.nordaren.easyads.bean;

/**
 * One ad network account of the mediation.
 */
public interface ADN {
    String getId();

    String getName();

    String getAppKey();

    String getAppId();

    boolean isEnabled();
}
