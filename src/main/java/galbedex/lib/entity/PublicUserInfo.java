package galbedex.lib.entity;

import x8.e_2;

/**
 * Holds a user's public profile fields. Each field starts null, and each setter stores its
 * argument as given with no check, so null stays possible.
 */
public final class PublicUserInfo {

    @e_2
    private String figureUrl;
    @e_2
    private String nickname;
    @e_2
    private String registerWay;
    @e_2
    private String userId;
    @e_2
    private String username;

    @e_2
    public final String getFigureUrl() {
        return this.figureUrl;
    }

    @e_2
    public final String getNickname() {
        return this.nickname;
    }

    @e_2
    public final String getRegisterWay() {
        return this.registerWay;
    }

    @e_2
    public final String getUserId() {
        return this.userId;
    }

    @e_2
    public final String getUsername() {
        return this.username;
    }

    public final void setFigureUrl(@e_2 String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public final void setNickname(@e_2 String nickname) {
        this.nickname = nickname;
    }

    public final void setRegisterWay(@e_2 String registerWay) {
        this.registerWay = registerWay;
    }

    public final void setUserId(@e_2 String userId) {
        this.userId = userId;
    }

    public final void setUsername(@e_2 String username) {
        this.username = username;
    }
}
