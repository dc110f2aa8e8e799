/*
 * Holds a market's latest version code, its name and a prompt flag. MarketVersionChecker keeps the
 * newest of these, reading a null version as 0, and reports an update only when a non-null version
 * exceeds this build's code.
 */
package galbedex.lib.entity;

/**
 * The latest version on the app market of the device's brand.
 */
public class VerOnMarket {
    /**
     * For example, with a build code of 10, a version of 11 is reported and 10 is not.
     */
    private Integer version;
    private String versionName;
    private Boolean prompt;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Boolean getPrompt() {
        return prompt;
    }

    public void setPrompt(Boolean prompt) {
        this.prompt = prompt;
    }
}
