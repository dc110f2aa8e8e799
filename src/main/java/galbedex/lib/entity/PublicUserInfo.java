/*
 * Holds a user's public profile as five nullable strings reached only through plain getters and
 * setters, so each field stays null until its setter runs and callers must check before use.
 */
package galbedex.lib.entity;

import org.jetbrains.annotations.Nullable;

public final class PublicUserInfo {

    /**
     * Stored as given; nothing checks that it is a well-formed URL.
     */
    @Nullable
    private String figureUrl;
    @Nullable
    private String nickname;
    @Nullable
    private String registerWay;
    @Nullable
    private String userId;
    @Nullable
    private String username;

    @Nullable
    public final String getFigureUrl() {
        return this.figureUrl;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getRegisterWay() {
        return this.registerWay;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUsername() {
        return this.username;
    }

    /**
     * Each setter overwrites without condition, and passing null clears the previous value.
     */
    public final void setFigureUrl(@Nullable String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setRegisterWay(@Nullable String registerWay) {
        this.registerWay = registerWay;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUsername(@Nullable String username) {
        this.username = username;
    }
}
