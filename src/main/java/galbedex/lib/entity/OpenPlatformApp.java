package galbedex.lib.entity;

/**
 * An open-platform app of the product ("WeiXin", "QQ", "DouYin").
 */
public class OpenPlatformApp {
    private String platform;
    private String appKey;
    /** App secret, for platforms whose SDK needs one (Mob). */
    private String appSecret;
    /** SMS template code (Mob SMS). */
    private String smsTemplateCode;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getSmsTemplateCode() {
        return smsTemplateCode;
    }

    public void setSmsTemplateCode(String smsTemplateCode) {
        this.smsTemplateCode = smsTemplateCode;
    }
}
