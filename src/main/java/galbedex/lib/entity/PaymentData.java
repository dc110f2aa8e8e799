/*
 * Carries what a payment needs: an order id, a body string, a web URL, a pay method code and an H5
 * flag, all boxed or strings and null until set. Nothing here picks between paymentBody and
 * wapUrl; that choice is left to whoever reads h5Pay.
 */
package galbedex.lib.entity;

/**
 * What the pay SDK needs to pay an order.
 */
public class PaymentData {
    private String orderId;
    private String paymentBody;
    private String wapUrl;
    /**
     * Integer code; InitDataProvider lists 0 for Alipay and 1 for WeiXin.
     */
    private Integer payMethod;
    /**
     * Null is distinct from false here.
     */
    private Boolean h5Pay;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentBody() {
        return paymentBody;
    }

    public void setPaymentBody(String paymentBody) {
        this.paymentBody = paymentBody;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public Boolean getH5Pay() {
        return h5Pay;
    }

    public void setH5Pay(Boolean h5Pay) {
        this.h5Pay = h5Pay;
    }
}
