/*
 * Groups one set of API keys under an id with an expiry, null until set. Comparing expireTime with
 * System.currentTimeMillis() shows whether the set is still current, but a null expireTime must be
 * checked first.
 */
package galbedex.lib.entity;

/**
 * API security kits as sent by the server (keys Base64, expireTime in epoch ms).
 */
public class SecurityKits {
    /**
     * The id that SecurityKitsResp uses to say the set is still current, in which case data comes
     * back null.
     */
    private String kitsId;
    private String encryptedPublicKey;
    private String encryptedSignKey;
    private Long expireTime;

    public String getKitsId() {
        return kitsId;
    }

    public void setKitsId(String kitsId) {
        this.kitsId = kitsId;
    }

    public String getEncryptedPublicKey() {
        return encryptedPublicKey;
    }

    public void setEncryptedPublicKey(String encryptedPublicKey) {
        this.encryptedPublicKey = encryptedPublicKey;
    }

    public String getEncryptedSignKey() {
        return encryptedSignKey;
    }

    public void setEncryptedSignKey(String encryptedSignKey) {
        this.encryptedSignKey = encryptedSignKey;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }
}
