package galbedex.lib.entity;

/**
 * Login request with a WeiXin or QQ account (sent to /api/user/login/weixin or /api/user/login/qq).
 */
public class TencentLoginReq extends OpenPlatformUserInfo {
    /** The WeiXin auth code (WeiXin login), null for QQ. */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
