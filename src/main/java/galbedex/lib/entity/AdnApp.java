/*
 * One ad network app inside a mediation: its network id and name, and the app key and id on that
 * network.
 */
package galbedex.lib.entity;

/**
 * An ad network app of a mediation.
 */
public class AdnApp {
    private String adnId;
    private String adnName;
    private String adnAppKey;
    private String adnAppId;
    /**
     * Boxed: null when absent, so it must be checked before it is used as a boolean condition.
     */
    private Boolean enabled;

    public String getAdnId() {
        return adnId;
    }

    public void setAdnId(String adnId) {
        this.adnId = adnId;
    }

    public String getAdnName() {
        return adnName;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public String getAdnAppKey() {
        return adnAppKey;
    }

    public void setAdnAppKey(String adnAppKey) {
        this.adnAppKey = adnAppKey;
    }

    public String getAdnAppId() {
        return adnAppId;
    }

    public void setAdnAppId(String adnAppId) {
        this.adnAppId = adnAppId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
