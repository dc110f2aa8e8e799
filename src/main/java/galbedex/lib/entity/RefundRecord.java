/*
 * One refund request as a bean: an id, a contact, a reason, a state string, a creation time and a
 * reply, each null until set.
 */
package galbedex.lib.entity;

/**
 * A refund request of the user.
 */
public class RefundRecord {
    private Integer id;
    private String contact;
    private String reason;
    /**
     * Free text, so comparisons must match its exact spelling and handle null.
     */
    private String state;
    /**
     * Boxed Long; unboxing it while null throws NullPointerException.
     */
    private Long createTime;
    private String reply;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
