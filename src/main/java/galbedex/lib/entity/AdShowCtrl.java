/*
 * Show limits for one ad type: the minimum gap between shows and a maximum count per day.
 */
package galbedex.lib.entity;

/**
 * Show limits of an ad type (interval in seconds).
 */
public class AdShowCtrl {
    private String type;
    /**
     * In seconds; null when the server gives no limit.
     */
    private Integer interval;
    /**
     * A count of shows per day; null when absent.
     */
    private Integer dailyMax;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getDailyMax() {
        return dailyMax;
    }

    public void setDailyMax(Integer dailyMax) {
        this.dailyMax = dailyMax;
    }
}
