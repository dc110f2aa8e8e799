/*
 * Customer service contacts: an online service link, a QQ number, an email address and a phone
 * number. Each field may be null when the server omits it.
 */
package galbedex.lib.entity;

/**
 * Customer service contacts.
 */
public class ContactInfo {
    private String onlineUrl;
    /**
     * Kept as a string.
     */
    private String qq;
    private String email;
    private String phone;

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
