package org.nordaren.easyads.bean;

import java.util.List;
import java.util.Map;

/**
 * Ad data for EasyAds.init: the request type names the provider ("GroMore" or "Taku"), the lists its accounts and
 * codes, and showCtrl the show limits per ad type. Java, because EasyAds reads requestType as a property while
 * galbedex AdUtil overrides getRequestType().
 */
public interface EasyAdsData {
    List<ADN> getADNList();

    List<MediationCode> getCodeList();

    List<CustomBottomCode> getCustomBottomCodeList();

    String getRequestType();

    /** Keyed by ad type. */
    Map<String, ShowCtrl> getShowCtrl();
}
