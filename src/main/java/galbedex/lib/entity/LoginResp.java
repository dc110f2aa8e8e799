/*
 * Bundles the outcome of a login: the user record, its token, the login type and a flag about
 * authorising devices for password login. All four fields are boxed types or objects, so any may
 * be null when absent.
 */
package galbedex.lib.entity;

/**
 * Reply of a login: user and token. loginType 0 password, 1 QQ, 2 WeiXin, 3 DouYin. LoginRespData is the same record.
 */
public class LoginResp {
    private UserInfo userInfo;
    private TokenInfo tokenInfo;
    private Integer loginType;
    /**
     * Null when unset, which callers must treat apart from false before unboxing.
     */
    private Boolean canAuthPwdLoginDev;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public Boolean getCanAuthPwdLoginDev() {
        return canAuthPwdLoginDev;
    }

    public void setCanAuthPwdLoginDev(Boolean canAuthPwdLoginDev) {
        this.canAuthPwdLoginDev = canAuthPwdLoginDev;
    }
}
