/*
 * Runs the discount countdown for the pay page and tells the base pay view model whether the
 * original price applies. The remaining seconds and a timestamp are saved to MMKV on every tick.
 * Because of this, onCreate can subtract the time spent away: for example, if pay_count is 120 and
 * the page is reopened 50 s later, the count resumes at 70. Once the count reaches zero it stays
 * there, and the countdown hides. If the page is reopened within 5 minutes, it stays at the
 * original price. After that, a new 300-second round starts.
 */
package cn.melmemex.clockinl.ui.pay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.MyApplication
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.DateUtils
import com.github.dormedor.pay.AbstractPayViewModel
import galbedex.lib.utils.AppUtils

class PayViewModel : AbstractPayViewModel() {
    /**
     * Holds the VIP state read once, when the view model is built.
     */
    val renew = MutableLiveData(AppUtils.isVip())

    val countdown = MutableLiveData<String>()
    val showCountdown = MutableLiveData(true)

    private var count = 0
    /**
     * Each tick persists the count, so leaving the page at any moment keeps its progress.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // Ticks before the goods list has loaded do not use up the count.
            if (!goods.value.isNullOrEmpty()) {
                count--
            }
            // After expiry this branch runs on every tick, so reachPayCountTime tracks the last
            // tick spent on the page, not the first moment of expiry.
            if (count <= 0) {
                //记录倒计时结束的时间
                MyApplication.mmkv().encode("reachPayCountTime", System.currentTimeMillis())
                count = 0
                //倒计时结束后不显示倒计时
                showCountdown.value = false
            }
            //记录倒计时及其时间，下次进入时只减去离开的时长
            MyApplication.mmkv().encode("pay_count", count)
            MyApplication.mmkv().encode("startPayCountTime", System.currentTimeMillis())
            countdown.value = "${DateUtils.formatDuration(if (count >= 0) count else 0)}后恢复原价"
        }
    }

    /**
     * Count starts at 0, so this also returns true before onCreate sets it.
     */
    override fun useOriginPrice(): Boolean {
        return count <= 0
    }


    override fun testOnly(): Boolean {
        return false
    }

    override fun forceH5(): Boolean {
        return false
    }

    override fun supportH5Pay(): Boolean {
        return true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A missing key decodes as 0, which takes the path for a first visit.
        val time = MyApplication.mmkv().decodeLong("startPayCountTime")
        if (time > 0) {
            // Elapsed time is truncated to whole seconds.
            val spend = ((System.currentTimeMillis() - time) / 1000).toInt()
            val last = MyApplication.mmkv().decodeInt("pay_count") - spend
            if (last <= 0) {
                val reachTime = MyApplication.mmkv().decodeLong("reachPayCountTime")
                //倒计时已结束：5分钟内再次进入保持原价，否则开始新一轮计时
                if (System.currentTimeMillis() - reachTime < 5 * 60 * 1000) {
                    count = 0
                    //倒计时结束后不显示倒计时
                    showCountdown.value = false
                } else {
                    //开启新一轮，再次计时
                    count = 300
                }
            } else {
                count = last
            }
        } else {
            count = 300
        }
        timer.start(0, 1000)
        //记录倒计时开始时间
        MyApplication.mmkv().encode("pay_count", count)
        MyApplication.mmkv().encode("startPayCountTime", System.currentTimeMillis())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the ticks, so the saved count no longer changes.
        timer.stop()
    }
}
