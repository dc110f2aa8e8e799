package galbedex.lib.entity;

/**
 * Refund rules of the product.
 */
public class RefundConfig {
    private Boolean ignoreAutoRefundConfigCheck;
    private String refundInstructions;
    private Integer fullRefundHours;
    private Boolean refundEnabled;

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
}
