package org.nordaren.easyads;

import android.content.pm.PackageInfo;

import java.util.List;

import org.nordaren.easyads.bean.GeoInfo;

/**
 * The final answers the ad layer asks of its host (galbedex MKMPImpl merges the app's CustomAdConfig with its own
 * fallbacks). Java, because EasyAds reads isLogEnabled/isDebugMode as properties while MKMPImpl overrides them as
 * functions. Boxed returns are "may be unknown" answers.
 */
public interface EasyAdsConfig {

    boolean isLogEnabled();

    boolean isDebugMode();

    /** Gate for EasyAds.init: nothing is set up unless this is true. */
    boolean canInit();

    boolean supportMultiProcess();

    boolean canInstallPackage();

    boolean canReadAppList();

    boolean canReadLocation();

    boolean canReadMacAddress();

    boolean canReadPhoneState();

    boolean canUseAndroidId();

    boolean canUseStorage();

    boolean isPersonalAdsEnabled();

    boolean isProgrammaticAdsEnabled();

    boolean shakable();

    String getAndroidId();

    String getImei();

    String getMacAddress();

    String getOaid();

    String getClientId();

    String getWxAppId();

    String getWxOpenId();

    String opensdkVer();

    Boolean isWxInstalled();

    Boolean hasSimCard();

    List<PackageInfo> getInstallPackageInfoList();

    GeoInfo getLocation();

    String getGroMoreLocalConfig(String appId, String sdkVersion);

    /** Rate from currency [from] to currency [to], or null when unknown. */
    Double getCurrencyExRate(String from, String to);
}
