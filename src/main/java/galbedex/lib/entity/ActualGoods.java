/*
 * The app's own goods record: id, name, and an original and current price.
 */
package galbedex.lib.entity;

/**
 * Goods of the app itself (not from the goods list).
 */
public class ActualGoods {
    /**
     * Boxed, so a missing id stays null instead of 0.
     */
    private Integer id;
    private String name;
    /**
     * Prices are kept as strings exactly as received, and any arithmetic requires parsing them
     * first.
     */
    private String originPrice;
    private String nowPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }
}
