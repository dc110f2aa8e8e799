/*
 * A fallback ad code: its code id and network name, and the app key and app id on that network.
 */
package galbedex.lib.entity;

/**
 * A bottom (fallback) code of a GroMore code.
 */
public class BottomCode {
    /**
     * The ad code on the named network.
     */
    private String codeId;
    private String adnName;
    /**
     * The app key and app id belong to the network named by adnName.
     */
    private String appKey;
    private String appId;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getAdnName() {
        return adnName;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
