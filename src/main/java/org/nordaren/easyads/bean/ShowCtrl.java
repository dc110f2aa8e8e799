package org.nordaren.easyads.bean;

/**
 * Show limits of one ad type: the least interval between two shows and at most dailyMax shows a day
 * (a negative dailyMax means no daily limit).
 */
public class ShowCtrl {
    private final int interval;
    private final int dailyMax;

    public ShowCtrl(int interval, int dailyMax) {
        this.interval = interval;
        this.dailyMax = dailyMax;
    }

    public int getInterval() {
        return interval;
    }

    public int getDailyMax() {
        return dailyMax;
    }
}
