package galbedex.lib.entity;

/**
 * Goods on sale (VIP periods); checked is the UI selection, not from the server.
 */
public class AppGoods extends ActualGoods {
    private Integer type;
    private Boolean recommend;
    private boolean checked;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
