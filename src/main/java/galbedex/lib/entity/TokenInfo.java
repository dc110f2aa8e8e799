/*
 * Pairs a token string with its expires value, a boxed Long that may be null. Nothing here checks
 * expiry.
 */
package galbedex.lib.entity;

/**
 * A login token.
 */
public class TokenInfo {
    private String token;
    private Long expires;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }
}
