package org.nordaren.easyads;

/**
 * The library's build constants (a library BuildConfig); EasyAds reads SDK_VERSION by reflection.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "org.nordaren.easyads";
    public static final String SDK_VERSION = "3.0.0";

    private BuildConfig() {
    }
}
