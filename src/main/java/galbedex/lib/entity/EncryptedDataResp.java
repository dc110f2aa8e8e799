package galbedex.lib.entity;

/**
 * Data reply: the data JSON, gzip'ed when compressed, AES/CBC encrypted with the app key and iv (Base64).
 */
public class EncryptedDataResp extends Resp {
    private String encryptedData;
    private String iv;
    private Boolean compressed;

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public Boolean getCompressed() {
        return compressed;
    }

    public void setCompressed(Boolean compressed) {
        this.compressed = compressed;
    }
}
