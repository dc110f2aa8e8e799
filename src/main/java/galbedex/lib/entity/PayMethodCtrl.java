package galbedex.lib.entity;

/**
 * How a pay method is shown: RECOMMEND, NORMAL, IMPLICIT_TRIGGER, IN_MORE.
 */
public class PayMethodCtrl {
    private Integer payMethod;
    private String displayType;

    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
}
