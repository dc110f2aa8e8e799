/*
 * Tracks the pending authorisation request behind the QR code and polls until it is granted. A
 * timer started in onCreate ticks repeatedly. Each tick clears qrCodeContent once its request has
 * expired or cannot be parsed, and every tenth tick asks the server whether the device is
 * authorised. Success stops the timer and emits onDevAuthed; onDestroy also stops it.
 */
package cn.melmemex.clockinl.ui.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class RequestPwdLoginAuthViewModel : BaseViewModel() {
    val qrCodeContent = MutableLiveData<String>()
    val onDevAuthed = MutableLiveData<Event<Unit>>()

    /**
     * Ticks are counted in count; with the 1000 period passed in onCreate, ticks 10, 20, 30 and so
     * on trigger the status check.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            checkQrCodeExpires()
            if (++count % 10 == 0) {
                //每10s检查一次授权状态
                checkAuthStatus()
            }
        }
    }
    private var count = 0

    //检查授权状态
    fun checkAuthStatus() {
        // Returns without a request when no code is held, the content cannot be parsed, or the
        // request has expired; only a live request reaches the server.
        val content = qrCodeContent.value
        if (content.isNullOrBlank()) {
            return
        }
        AppUtils.parsePwdLoginAuthRequest(content)?.also {
            if (it.expired()) {
                return
            }
            MKMP.getInstance().api().checkPwdLoginDevAuthStatus(
                it.username!!,
                it.devId!!,
                object : SimpleRespCallback() {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        if (success) {
                            // Authorised once: no further checks, so one dialog tells it.
                            timer.stop()
                            onDevAuthed.value = Event(Unit)
                        } else {
                            // A failed check is only logged; the next tenth tick tries again.
                            Logger.e("RequestPwdLoginAuthViewModel", "当前设备未授权密码登录：$msg")
                        }
                    }
                }
            )
        }
    }

    fun checkQrCodeExpires() {
        if (qrCodeContent.value.isNullOrBlank()) {
            return
        }
        // Content that cannot be parsed is treated the same as an expired request.
        val request = AppUtils.parsePwdLoginAuthRequest(qrCodeContent.value!!)
        if (request != null && !request.expired()) {
            return
        }
        // Blanking the content stops further status checks until refreshQrCode stores a new
        // request.
        qrCodeContent.value = ""
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        timer.start(0,1000)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        timer.stop()
    }
}
