package org.nordaren.easyads.bean;

/**
 * A fallback code of one ad network for the mediation code whose id is getMediationCodeId().
 */
public interface CustomBottomCode {
    String getMediationCodeId();

    String getCodeId();

    String getAdnName();

    String getAppKey();

    String getAppId();
}
