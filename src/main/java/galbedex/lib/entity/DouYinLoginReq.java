package galbedex.lib.entity;

/**
 * Login request with a DouYin account (sent to /api/user/login/douyin).
 */
public class DouYinLoginReq extends OpenPlatformUserInfo {
    /** The auth code that DouYin hands back to the app. */
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
