/*
 * Runs a phone-and-password login screen whose form fields are LiveData, with an SMS verification
 * code needed for some numbers. checkVerifyCodeRequired asks the server whether the current number
 * needs a code and caches the answer, and updateSubmitEnabled combines that flag with the inputs.
 * submit either logs in directly or first sends the code to SMSSDK, whose result returns through
 * SmsEventHandler on the main thread and then calls login. A timer tick reads the last send time
 * stored in MMKV to drive the resend countdown and canResend, so sendVerifyCode does nothing until
 * onCreate has started the timer and it has ticked.
 */
package cn.melmemex.clockinl.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.commons.base.entity.AbstractTimer
import com.github.user.login.SmsConfig
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import lib.base.common.utils.Logger
import lib.base.common.utils.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {

    class LoginCallback(private val model: LoginViewModel) : RespDataCallback<LoginRespData?> {
        override fun onResponse(success: Boolean, status: Int, info: String, bean: LoginRespData?) {
            // submitting is cleared before the branch, so the form unlocks after both success and
            // failure.
            model.submitting.value = false
            if (success) {
                MMKV.defaultMMKV().encode("auto_login", true)
                // Navigation is posted only from inside the getAppConfig callback, not straight
                // after a successful login.
                MKMP.getInstance().api().getAppConfig(true) {
                    model.navigateEvent.value = Event(Unit)
                }
            } else {
                ToastUtils.show(info)
            }
        }
    }

    /**
     * Receives SMSSDK results for both requesting a code (event 2) and checking a submitted code
     * (event 3).
     */
    class SmsEventHandler(private val model: LoginViewModel) : EventHandler() {
        private fun handleSmsResult(data: Any?, model: LoginViewModel, event: Int, result: Int) {
            if (data is Throwable) {
                model.loading.value = false
                model.submitting.value = false
                // The error message is parsed as JSON with a status field; a null message ends
                // handling once the flags are cleared.
                val t = data.message ?: return
                try {
                    val jsonObject = JSONObject(t)
                    Logger.log("LoginViewModel", "mob error: $jsonObject")
                    val status = jsonObject.getInt("status")
                    val info: String = when (status) {
                        457, 603 -> "手机号格式错误"
                        // 468 and 464 return early to skip the shared toast below; 464 is handled
                        // like a successful send and starts the 60-second cooldown.
                        468 -> {
                            ToastUtils.show("验证码错误")
                            return
                        }
                        477, 463, 465 -> "验证码发送失败，此号码每天发送次数超限"
                        478 -> "验证码发送失败，此号码发送次数超限"
                        464 -> {
                            model.recordSendTime()
                            return
                        }
                        467 -> "验证码已过期，请重新获取"
                        472 -> "验证码发送失败，验证码发送过于频繁"
                        else -> {
                            Logger.log("LoginViewModel", "Mob平台受限了")
                            "验证码发送失败，发送次数超限"
                        }
                    }
                    ToastUtils.show(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (event == 2) {
                model.loading.value = false
                model.recordSendTime()
            } else if (event == 3) {
                // For event 3, result -1 counts as a correct code, and only then does the password
                // login run.
                if (result == -1) {
                    model.login()
                } else {
                    model.submitting.value = false
                    ToastUtils.show("验证码错误")
                }
            }
        }

        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // The handler sets LiveData values directly, so the work is posted to the main thread,
            // where those setters must run.
            AndroidSchedulers.mainThread().scheduleDirect { handleSmsResult(data, model, event, result) }
        }
    }

    private inner class CountdownTimer : AbstractTimer(true) {
        override fun onTick() {
            val lastSendTime = MMKV.defaultMMKV().decodeLong("sms_last_send_time")
            val longGap = (System.currentTimeMillis() - lastSendTime) / 1000
            // Example: a code sent 45 s ago gives longGap 45, canResend false and the text "15".
            // With no stored time, decodeLong gives 0, so the gap is large and resending is
            // allowed.
            canResend = longGap >= 60
            countdownText.value = if (longGap >= 60) "获取验证码" else (60 - longGap).toString()
        }
    }

    val agreed = MutableLiveData(false)
    val checking = MutableLiveData(false)
    val countdownText = MutableLiveData<String>()
    private val countdownTimer = CountdownTimer()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Boolean>()
    val password = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val submitEnabled = MutableLiveData(false)
    private val smsHandler = SmsEventHandler(this)
    val submitting = MutableLiveData<Boolean>()
    val verifyCode = MutableLiveData<String>()
    val verifyCodeRequired = MutableLiveData(false)
    private var canResend = false
    /**
     * Maps a phone number to the server's answer so repeat checks skip the network. Only
     * successful responses are stored.
     */
    private val verifyCodeCache: HashMap<String, Boolean> = HashMap()

    private fun login() {
        // Both fields use !!, and submit has already rejected empty values on both routes that
        // lead here.
        MKMP.getInstance().api().loginByPassword(phone.value!!, password.value!!, true, LoginCallback(this))
    }

    /**
     * 记录一下验证码发送时间，以便60秒内不允许重复发送
     */
    private fun recordSendTime() {
        MMKV.defaultMMKV().encode("sms_last_send_time", System.currentTimeMillis())
        ToastUtils.show("验证码已发送")
    }

    fun updateSubmitEnabled() {
        // The button stays off while a requirement check is running, and the code field counts
        // only when a code is required.
        submitEnabled.value = (checking.value != true && AppUtils.isPhoneNumRight(phone.value)
                && !TextUtils.isEmpty(password.value) && (!verifyCodeRequired.value!! || !TextUtils.isEmpty(verifyCode.value)))
    }

    fun checkVerifyCodeRequired() {
        val requestPhone = phone.value!!
        val cachedRequired = verifyCodeCache[requestPhone]
        if (cachedRequired != null) {
            verifyCodeRequired.value = cachedRequired
            return
        }
        // The flag is reset while the request runs and is not restored on failure, so a failed
        // check leaves no code required.
        verifyCodeRequired.value = false
        checking.value = true
        MKMP.getInstance().api().isVerifyCodeRequired(requestPhone, object : RespDataCallback<Boolean?> {
            override fun onResponse(success: Boolean, status: Int, info: String, bean: Boolean?) {
                checking.value = false
                if (success && bean != null) {
                    verifyCodeRequired.value = bean
                    verifyCodeCache[requestPhone] = bean
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // If the timer is not running, canResend never becomes true. The timer and the SMS handler
        // are torn down together in onDestroy.
        countdownTimer.start(0, 1000.toLong())
        SMSSDK.registerEventHandler(smsHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        countdownTimer.stop()
        SMSSDK.unregisterEventHandler(smsHandler)
    }

    fun submit() {
        if (agreed.value != true) {
            ToastUtils.show("请先勾选同意后再登录")
            return
        }
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.show("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtils.show("请输入密码")
            return
        }
        if (verifyCodeRequired.value == true && TextUtils.isEmpty(verifyCode.value)) {
            ToastUtils.show("请输入验证码")
            return
        }
        // submitting stays true until LoginCallback, an SMS error or a wrong-code result clears
        // it.
        submitting.value = true
        if (verifyCodeRequired.value == true) {
            SMSSDK.submitVerificationCode("86", phone.value!!, verifyCode.value!!)
        } else {
            login()
        }
    }

    fun sendVerifyCode() {
        if (!canResend) {
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value)) {
            loading.value = true
            // Whether a zone is configured for this app key decides which getVerificationCode
            // overload runs. loading is cleared later by the handler on a successful send or an
            // error.
            val zone = SmsConfig.getByAppKey(MobSDK.getAppkey())
            if (TextUtils.isEmpty(zone)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(zone, "86", phone.value)
            }
        } else {
            ToastUtils.show("手机号格式错误")
        }
    }
}
