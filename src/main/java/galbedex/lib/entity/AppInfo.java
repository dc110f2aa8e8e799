/*
 * Holds the app info returned by the server. The IP location, ad setup, open platform apps,
 * contacts, market and update versions, policy texts and links, map settings and the custom splash
 * ad are each filled only if the request asked for that part. Any part not asked for stays null,
 * so callers must check each getter before using it.
 */
package galbedex.lib.entity;

import java.util.List;

/**
 * App info of /api/app/info (only the parts named in the request's filtering are filled).
 */
public class AppInfo {
    /**
     * The IP's location when it is part of the response, otherwise null.
     */
    private IpGeoInfo ipGeoInfo;
    /**
     * The ad setup; null unless it was requested.
     */
    private AdData adData;
    private List<OpenPlatformApp> openPlatformApps;
    private String officialUrl;
    private ContactInfo contact;
    private VerOnMarket verOnMarket;
    /**
     * Two separate update records of the same type: latestPgyerVerInfo and latestVerInfo.
     */
    private UpdateInfo latestPgyerVerInfo;
    private UpdateInfo latestVerInfo;
    /**
     * Text shown in the privacy policy dialog.
     */
    private String policyDialogContent;
    /**
     * Held as a single string, and kept in whatever form the server sent it.
     */
    private String supportMaps;
    /**
     * The AMap key sent by the server.
     */
    private String amapApiKey;
    /**
     * Null when no custom splash ad is set.
     */
    private CustomSplashAd customSplashAd;
    private String agreementUrl;
    private String policyUrl;
    private String personalInfoCollectionListUrl;
    private String sdkListUrl;
    /**
     * Has only a getter in this class.
     */
    private String icpApp;

    public IpGeoInfo getIpGeoInfo() {
        return ipGeoInfo;
    }

    public void setIpGeoInfo(IpGeoInfo ipGeoInfo) {
        this.ipGeoInfo = ipGeoInfo;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public List<OpenPlatformApp> getOpenPlatformApps() {
        return openPlatformApps;
    }

    public void setOpenPlatformApps(List<OpenPlatformApp> openPlatformApps) {
        this.openPlatformApps = openPlatformApps;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    public VerOnMarket getVerOnMarket() {
        return verOnMarket;
    }

    public void setVerOnMarket(VerOnMarket verOnMarket) {
        this.verOnMarket = verOnMarket;
    }

    public UpdateInfo getLatestPgyerVerInfo() {
        return latestPgyerVerInfo;
    }

    public void setLatestPgyerVerInfo(UpdateInfo latestPgyerVerInfo) {
        this.latestPgyerVerInfo = latestPgyerVerInfo;
    }

    public UpdateInfo getLatestVerInfo() {
        return latestVerInfo;
    }

    public void setLatestVerInfo(UpdateInfo latestVerInfo) {
        this.latestVerInfo = latestVerInfo;
    }

    public String getPolicyDialogContent() {
        return policyDialogContent;
    }

    public void setPolicyDialogContent(String policyDialogContent) {
        this.policyDialogContent = policyDialogContent;
    }

    public String getSupportMaps() {
        return supportMaps;
    }

    public void setSupportMaps(String supportMaps) {
        this.supportMaps = supportMaps;
    }

    public String getAmapApiKey() {
        return amapApiKey;
    }

    public void setAmapApiKey(String amapApiKey) {
        this.amapApiKey = amapApiKey;
    }

    public CustomSplashAd getCustomSplashAd() {
        return customSplashAd;
    }

    public void setCustomSplashAd(CustomSplashAd customSplashAd) {
        this.customSplashAd = customSplashAd;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getPersonalInfoCollectionListUrl() {
        return personalInfoCollectionListUrl;
    }

    public void setPersonalInfoCollectionListUrl(String personalInfoCollectionListUrl) {
        this.personalInfoCollectionListUrl = personalInfoCollectionListUrl;
    }

    public String getSdkListUrl() {
        return sdkListUrl;
    }

    public void setSdkListUrl(String sdkListUrl) {
        this.sdkListUrl = sdkListUrl;
    }

    /** The app's ICP filing number. */
    public String getIcpApp() {
        return icpApp;
    }
}
