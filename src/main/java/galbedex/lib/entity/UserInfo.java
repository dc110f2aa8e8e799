/*
 * Holds the signed-in user's profile, flags and VIP expiry, all boxed types or strings and null
 * until set. loginType appears here and again on LoginResp, and nothing here keeps the two equal.
 */
package galbedex.lib.entity;

/**
 * The signed-in user; vipExpires (epoch ms) null = not VIP.
 */
public class UserInfo {
    private String id;
    private String username;
    private String nickname;
    private String figureUrl;
    /**
     * Boolean flags: null must be handled apart from false, for example with Boolean.TRUE.equals.
     */
    private Boolean hasPassword;
    private Boolean hasPaid;
    /**
     * A non-null value is compared with System.currentTimeMillis(); for example, 1000 has passed
     * when now is 2000.
     */
    private Long vipExpires;
    /**
     * Boxed Integer; unboxing it while null throws NullPointerException.
     */
    private Integer loginType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public Boolean getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(Boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public Long getVipExpires() {
        return vipExpires;
    }

    public void setVipExpires(Long vipExpires) {
        this.vipExpires = vipExpires;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }
}
