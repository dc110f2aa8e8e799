/*
 * Keeps a daily show count and a last show time for each ADN name and ad type, each stored as a
 * JSON string in MMKV and parsed again on every call. setDisplayTime reads both values through
 * getDailyDisplayTimes and writes them back, so the count restarts at 1 on the first show of a new
 * day.
 */
package org.nordaren.easyads

import android.text.format.DateUtils
import org.json.JSONObject

object ShowHistory {

    /**
     * With times null, returns the stored count, or 0 if none is stored; otherwise stores times,
     * saves the whole map and returns times.
     */
    private fun getOrSetDailyDisplayTimes(adnName: String, type: String, times: Int? = null): Int {
        val map = EasyAds.getMMKV().decodeString("ad_show_daily_times")?.let {
            if (it.isNotBlank()) {
                JSONObject(it)
            } else {
                JSONObject()
            }
        } ?: JSONObject()
        val adnMap = map.optJSONObject(adnName) ?: JSONObject().apply {
            map.put(adnName, this)
        }
        if (times != null) {
            adnMap.put(type, times)
            EasyAds.getMMKV().encode("ad_show_daily_times", map.toString())
        } else {
            return adnMap.optInt(type)
        }
        return times
    }

    private fun getOrSetDisplayTime(adnName: String, type: String, time: Long? = null): Long {
        val map = EasyAds.getMMKV().decodeString("ad_show_history")?.let {
            if (it.isNotBlank()) {
                JSONObject(it)
            } else {
                JSONObject()
            }
        } ?: JSONObject()
        val adnMap = map.optJSONObject(adnName) ?: JSONObject().apply {
            map.put(adnName, this)
        }
        if (time != null) {
            adnMap.put(type, time)
            EasyAds.getMMKV().encode("ad_show_history", map.toString())
        } else {
            return adnMap.optLong(type)
        }
        return time
    }

    fun getDailyDisplayTimes(adnName: String, type: String): Int {
        val dailyDisplayTimes = getOrSetDailyDisplayTimes(adnName, type)
        val t = getOrSetDisplayTime(adnName, type)
        // A missing timestamp reads as 0, which is never today, so a pair that was never shown
        // reports 0.
        return if (DateUtils.isToday(t)) {
            dailyDisplayTimes
        } else {
            0
        }
    }

    fun getDisplayTime(adnName: String, type: String) = getOrSetDisplayTime(adnName, type)

    /**
     * 记录展示次数与展示时间
     * @param adnName ADN name
     * @param type 广告类型
     * @param time 展示时间
     */
    fun setDisplayTime(adnName: String, type: String, time: Long) {
        // The count must be read before the new time is saved. For example, with 5 shows yesterday
        // the old time gives 0, so 1 is stored; saving the time first would store 6.
        val times = getDailyDisplayTimes(adnName, type)
        getOrSetDailyDisplayTimes(adnName, type, times + 1)
        getOrSetDisplayTime(adnName, type, time)
    }

}
