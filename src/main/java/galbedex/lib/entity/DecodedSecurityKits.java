/*
 * Security kits holding each key in two forms, the encrypted bytes and the decrypted bytes, plus
 * the kit id and an expiry time.
 */
package galbedex.lib.entity;

/**
 * Security kits with their keys decoded (public key X.509 DER).
 */
public class DecodedSecurityKits {
    private String kitsId;
    /**
     * The raw encrypted form; the decrypted arrays below hold the same keys in usable form.
     */
    private byte[] encryptedPublicKey;
    private byte[] encryptedSignKey;
    /**
     * According to the class comment, the decrypted public key is X.509 DER bytes.
     */
    private byte[] decryptedPublicKey;
    /**
     * The decrypted signing key bytes.
     */
    private byte[] decryptedSignKey;
    /**
     * Boxed, so it is null when no expiry was given.
     */
    private Long expireTime;

    public String getKitsId() {
        return kitsId;
    }

    public void setKitsId(String kitsId) {
        this.kitsId = kitsId;
    }

    public byte[] getEncryptedPublicKey() {
        return encryptedPublicKey;
    }

    public void setEncryptedPublicKey(byte[] encryptedPublicKey) {
        this.encryptedPublicKey = encryptedPublicKey;
    }

    public byte[] getEncryptedSignKey() {
        return encryptedSignKey;
    }

    public void setEncryptedSignKey(byte[] encryptedSignKey) {
        this.encryptedSignKey = encryptedSignKey;
    }

    public byte[] getDecryptedPublicKey() {
        return decryptedPublicKey;
    }

    public void setDecryptedPublicKey(byte[] decryptedPublicKey) {
        this.decryptedPublicKey = decryptedPublicKey;
    }

    public byte[] getDecryptedSignKey() {
        return decryptedSignKey;
    }

    public void setDecryptedSignKey(byte[] decryptedSignKey) {
        this.decryptedSignKey = decryptedSignKey;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }
}
