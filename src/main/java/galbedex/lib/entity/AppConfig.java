/*
 * Holds the app's runtime switches: the WeChat app id, ad and trial flags, ad and refund
 * sub-configs, review and update flags, and the supported payment methods. Every flag is a boxed
 * Boolean or Integer, so a value the server omits stays null and callers must check for null
 * before unboxing.
 */
package galbedex.lib.entity;

/**
 * App config of /api/app/config.
 */
public class AppConfig {
    private String wxAppId;
    /**
     * Null when absent.
     */
    private Boolean showAd;
    /**
     * Nested settings for ads, null if not sent.
     */
    private AdCtrl adCtrl;
    private RefundConfig refundConfig;
    private Boolean showOrderConfirm;
    private Boolean showTrial;
    /**
     * An Integer kept as received.
     */
    private Integer versionType;
    /**
     * Null when absent, so a caller unboxing it must guard first.
     */
    private Boolean inReview;
    private Boolean autoUpdate;
    private Boolean auditor;
    private Boolean supportAlipay;
    private Boolean supportWxPay;
    /** Whether the app charges for its features. */
    private Boolean charge;

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public Boolean getShowAd() {
        return showAd;
    }

    public void setShowAd(Boolean showAd) {
        this.showAd = showAd;
    }

    public AdCtrl getAdCtrl() {
        return adCtrl;
    }

    public void setAdCtrl(AdCtrl adCtrl) {
        this.adCtrl = adCtrl;
    }

    public RefundConfig getRefundConfig() {
        return refundConfig;
    }

    public void setRefundConfig(RefundConfig refundConfig) {
        this.refundConfig = refundConfig;
    }

    public Boolean getShowOrderConfirm() {
        return showOrderConfirm;
    }

    public void setShowOrderConfirm(Boolean showOrderConfirm) {
        this.showOrderConfirm = showOrderConfirm;
    }

    public Boolean getShowTrial() {
        return showTrial;
    }

    public void setShowTrial(Boolean showTrial) {
        this.showTrial = showTrial;
    }

    public Integer getVersionType() {
        return versionType;
    }

    public void setVersionType(Integer versionType) {
        this.versionType = versionType;
    }

    public Boolean getInReview() {
        return inReview;
    }

    public void setInReview(Boolean inReview) {
        this.inReview = inReview;
    }

    public Boolean getAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(Boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** Whether the current user is an auditor of an app market (called in this form). */
    public Boolean isAuditor() {
        return auditor;
    }

    public Boolean getAuditor() {
        return auditor;
    }

    public void setAuditor(Boolean auditor) {
        this.auditor = auditor;
    }

    public Boolean getSupportAlipay() {
        return supportAlipay;
    }

    public void setSupportAlipay(Boolean supportAlipay) {
        this.supportAlipay = supportAlipay;
    }

    public Boolean getSupportWxPay() {
        return supportWxPay;
    }

    public void setSupportWxPay(Boolean supportWxPay) {
        this.supportWxPay = supportWxPay;
    }

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }
}
