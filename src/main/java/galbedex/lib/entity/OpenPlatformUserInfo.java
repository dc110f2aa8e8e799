package galbedex.lib.entity;

/**
 * A user of an open platform (WeiXin, QQ, DouYin), as its sign-in answers.
 */
public class OpenPlatformUserInfo {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
