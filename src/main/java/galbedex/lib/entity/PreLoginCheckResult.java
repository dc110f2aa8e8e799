/*
 * Answers two yes-or-no questions asked before login, as Booleans that stay null if the answer did
 * not set them.
 */
package galbedex.lib.entity;

/**
 * Answer of the pre-login check.
 */
public class PreLoginCheckResult {
    private Boolean verifyCodeRequired;
    private Boolean registered;

    public Boolean getVerifyCodeRequired() {
        return verifyCodeRequired;
    }

    public void setVerifyCodeRequired(Boolean verifyCodeRequired) {
        this.verifyCodeRequired = verifyCodeRequired;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }
}
