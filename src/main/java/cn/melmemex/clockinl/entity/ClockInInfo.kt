package cn.melmemex.clockinl.entity

/**
 * 打卡信息. Saved as JSON in MMKV under "clock_info"; time is in milliseconds.
 */
class ClockInInfo {
    var address: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var time = 0L
    var title: String? = null
}
