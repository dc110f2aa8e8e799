/*
 * Holds the product's refund rules: an enabled flag, a check-bypass flag, instruction text, a
 * full-refund window in hours, and three values about the user's order. The first four have
 * getters and setters. The last three have only getters, so code outside the class can read them
 * but cannot set them.
 */
package galbedex.lib.entity;

/**
 * Refund rules of the product.
 */
public class RefundConfig {
    private Boolean ignoreAutoRefundConfigCheck;
    private String refundInstructions;
    /**
     * Whole hours as an Integer; null when not sent, so it must be checked before it is used in
     * arithmetic.
     */
    private Integer fullRefundHours;
    private Boolean refundEnabled;
    private Boolean canRefundDirectly;
    private Boolean canFullRefund;
    /**
     * Double keeps a fraction such as 12.5, but binary floating point holds many decimal cents,
     * such as 0.1, only approximately.
     */
    private Double refundAmount;

    public Boolean getIgnoreAutoRefundConfigCheck() {
        return ignoreAutoRefundConfigCheck;
    }

    public void setIgnoreAutoRefundConfigCheck(Boolean ignoreAutoRefundConfigCheck) {
        this.ignoreAutoRefundConfigCheck = ignoreAutoRefundConfigCheck;
    }

    public String getRefundInstructions() {
        return refundInstructions;
    }

    public void setRefundInstructions(String refundInstructions) {
        this.refundInstructions = refundInstructions;
    }

    public Integer getFullRefundHours() {
        return fullRefundHours;
    }

    public void setFullRefundHours(Integer fullRefundHours) {
        this.fullRefundHours = fullRefundHours;
    }

    public Boolean getRefundEnabled() {
        return refundEnabled;
    }

    public void setRefundEnabled(Boolean refundEnabled) {
        this.refundEnabled = refundEnabled;
    }

    /** The user's paid order may be refunded without a request first. */
    public Boolean getCanRefundDirectly() {
        return canRefundDirectly;
    }

    /** The whole amount of the paid order comes back. */
    public Boolean getCanFullRefund() {
        return canFullRefund;
    }

    /** Estimated refund in yuan. */
    public Double getRefundAmount() {
        return refundAmount;
    }
}
