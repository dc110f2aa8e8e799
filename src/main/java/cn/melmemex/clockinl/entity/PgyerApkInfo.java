package cn.melmemex.clockinl.entity;

/**
 * The pgyer-hosted APK that carries the cartoon/matting models, with its download counters (lastDownload epoch ms).
 */
public class PgyerApkInfo {
    private String appId;
    private String channel;
    private Integer versionCode;
    private String pgyerApiKey;
    private String pgyerAppKey;
    private String pgyerChannelKey;
    private Integer buildVersion;
    private Long lastDownload;
    private Integer dailyDownloadLimit;
    private Integer dailyDownload;
    private String downloadUrl;
    private String md5;
    private Long fileSize;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getPgyerApiKey() {
        return pgyerApiKey;
    }

    public void setPgyerApiKey(String pgyerApiKey) {
        this.pgyerApiKey = pgyerApiKey;
    }

    public String getPgyerAppKey() {
        return pgyerAppKey;
    }

    public void setPgyerAppKey(String pgyerAppKey) {
        this.pgyerAppKey = pgyerAppKey;
    }

    public String getPgyerChannelKey() {
        return pgyerChannelKey;
    }

    public void setPgyerChannelKey(String pgyerChannelKey) {
        this.pgyerChannelKey = pgyerChannelKey;
    }

    public Integer getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(Integer buildVersion) {
        this.buildVersion = buildVersion;
    }

    public Long getLastDownload() {
        return lastDownload;
    }

    public void setLastDownload(Long lastDownload) {
        this.lastDownload = lastDownload;
    }

    public Integer getDailyDownloadLimit() {
        return dailyDownloadLimit;
    }

    public void setDailyDownloadLimit(Integer dailyDownloadLimit) {
        this.dailyDownloadLimit = dailyDownloadLimit;
    }

    public Integer getDailyDownload() {
        return dailyDownload;
    }

    public void setDailyDownload(Integer dailyDownload) {
        this.dailyDownload = dailyDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
