/*
 * Holds the refund flags and amount from queryClientRefundConfig, loaded when the observing screen
 * is created and again on query(). It also sends the refund request and the refund itself. The
 * three LiveData flags are true while their call is pending, so the screen can show progress, and
 * each result also goes to the caller's callback.
 */
package galbedex.lib.ui.order

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.RefundConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

/**
 * The user's refund state from the server's refund config, a refund request and the refund itself.
 */
class RefundViewModel : BaseViewModel() {
    /**
     * Set true before the config call and false in its callback, whatever the result.
     */
    val loading = MutableLiveData<Boolean>()
    val refunding = MutableLiveData<Boolean>()
    val requesting = MutableLiveData<Boolean>()
    var canRefundDirectly = false
        private set
    var canFullRefund = false
        private set
    var refundAmount = 0.0
        private set

    override fun onCreate(owner: LifecycleOwner) {
        load(false)
    }

    /** Loads the refund state again and tells the estimated amount. */
    fun query() {
        load(true)
    }

    private fun load(tell: Boolean) {
        loading.value = true
        MKMP.getInstance().api().queryClientRefundConfig(object : RespDataCallback<RefundConfig> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: RefundConfig?) {
                loading.value = false
                // A failed or empty reply keeps the values of the last good load; before any load
                // they stay false, false and 0.0.
                if (success && data != null) {
                    canRefundDirectly = data.canRefundDirectly == true
                    canFullRefund = data.canFullRefund == true
                    // A missing amount counts as 0.0.
                    refundAmount = data.refundAmount ?: 0.0
                }
                // On success the toast shows the amount just stored; on failure it shows the
                // server message instead.
                if (tell) ToastUtils.showShort(if (success) "预计可退款金额：${refundAmount}元" else msg)
            }
        })
    }

    fun request(activity: Activity, contact: String, reason: String, callback: (Boolean, String) -> Unit) {
        requesting.value = true
        MKMP.getInstance().api().requestRefund(contact, reason, object : SimpleRespCallback() {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                requesting.value = false
                callback(success, msg)
            }
        })
    }

    /** On success the user info is fetched again, as the VIP ends with the refund. */
    fun refund(callback: (Boolean, String) -> Unit) {
        refunding.value = true
        MKMP.getInstance().api().applyRefund(object : SimpleRespCallback() {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                refunding.value = false
                // getUserInfo gets no callback here, so the caller's callback runs without waiting
                // for the user info to come back.
                if (success) MKMP.getInstance().api().getUserInfo(true, null)
                callback(success, msg)
            }
        })
    }
}
