/*
 * Drives a phone-binding screen: it validates the phone, password and optional SMS code held in
 * LiveData fields, asks the server per number whether a code is needed, and binds the phone
 * through the MKMP API. When a code is required, bind submits it to SMSSDK, and the registered
 * event handler passes the SDK result to LoginUtil, whose success callback runs doBind. A
 * once-a-second timer reads the last send time stored in MMKV to allow one code per 60 seconds and
 * to show the countdown. onCreate starts that timer and registers the SMS handler, and onDestroy
 * undoes both.
 */
package cn.melmemex.clockinl.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.melmemex.clockinl.MyApplication
import cn.melmemex.clockinl.utis.Util
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import com.github.user.login.LoginUtil
import com.github.user.login.VerifyCodeHandleCallback
import com.mob.MobSDK
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class BindPhoneViewModel : BaseViewModel() {
    /**
     * 发送按钮显示的文字
     */
    val sendText: MutableLiveData<String> = MutableLiveData()

    /**
     * Only the timer sets this, so it stays false until the first tick, and sendCode returns early
     * while it is false.
     */
    private var canSendCode = false

    /**
     * 验证码
     */
    val code: MutableLiveData<String> = MutableLiveData()
    /**
     * Example: a code sent 45 seconds ago gives divide 45, so canSendCode is false and the button
     * shows "15"; from 60 seconds on it shows "获取验证码" again.
     */
    private val myTimer: AbstractTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val last =
                MyApplication.mmkv().decodeLong("sms_last_send_time")
            // Integer division truncates, so 59.9 seconds counts as 59 and the button still shows
            // "1".
            val divide = (System.currentTimeMillis() - last) / 1000
            canSendCode = divide >= 60
            sendText.value =
                if (divide >= 60) "获取验证码" else (60 - divide).toString() + ""
        }
    }

    /**
     * 验证码发送中
     */
    val sending: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 绑定中
     */
    val binding: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 手机号
     */
    val phone: MutableLiveData<String> = MutableLiveData()

    /**
     * 密码明文显示
     */
    val showPwd: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * 密码
     */
    val password: MutableLiveData<String> = MutableLiveData()

    /**
     * 可操作下一步
     */
    val canNext: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * 正在检查是否需要验证码
     */
    val checking: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Caches the server's answer per phone number so that checking the same number again skips the
     * request; entries are never removed while this view model lives.
     */
    private val checkedPhone = HashMap<String, Boolean>()

    /**
     * 是否需要验证码
     */
    val codeRequired: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * 绑定成功事件
     */
    val onBindSuccess = MutableLiveData<Event<Unit>>()

    /**
     * LoginUtil decides which of these callbacks to run for each SDK event: a stored send time
     * starts the 60-second wait, a verified code continues into doBind, and a rejected code clears
     * binding.
     */
    private val mobEventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            LoginUtil.handleMobEvent(
                event, result, data,
                object : VerifyCodeHandleCallback {
                    override fun submitVerificationEventCode(): Int {
                        return 3
                    }

                    override fun getVerificationEventCode(): Int {
                        return 2
                    }

                    override fun resultCompleteCode(): Int {
                        return -1
                    }

                    override fun dismissSending() {
                        sending.value = false
                    }

                    override fun onSendSuccess() {
                        MyApplication.mmkv().encode(
                            "sms_last_send_time",
                            System.currentTimeMillis()
                        )
                    }

                    override fun onVerifySuccess() {
                        doBind()
                    }

                    override fun onVerifyError() {
                        binding.value = false
                    }
                })
        }
    }

    /**
     * bind checks that phone is not empty before calling this, so the non-null assertion on phone
     * holds on that path; password is passed as it is.
     */
    private fun doBind() {
        binding.value = true
        MKMP.getInstance().api().bindPhone(phone.value!!, password.value,object :
            SimpleRespCallback() {
            override fun onResponse(success: Boolean, status: Int, msg: String) {
                if (success) {
                    // On success, binding stays true until the app config callback runs, and
                    // auto_login is stored before onBindSuccess fires.
                    Util.getAppConfig {
                        // 设定自动登录
                        MKMP.getInstance().mmkv.encode("auto_login", true)
                        binding.value = false
                        onBindSuccess.value = Event(Unit)
                    }
                } else {
                    binding.value = false
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    /**
     * When a code is required, binding is set before the asynchronous submit, and the result
     * arrives later through mobEventHandler rather than as a return value.
     */
    fun bind() {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        if (codeRequired.value == true && TextUtils.isEmpty(code.value)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (codeRequired.value == true) {
            binding.value = true
            // The country code is fixed at 86 here, as it is in sendCode.
            SMSSDK.submitVerificationCode("86", phone.value!!, code.value!!)
        } else {
            doBind()
        }
    }

    /**
     * canNext is false while a check is running, the number is malformed, or the password is
     * blank; otherwise it depends on the code only when one is required.
     */
    fun checkCanNext() {
        canNext.value =
            if (checking.value == true) {
                false
            } else if (!AppUtils.isPhoneNumRight(
                    phone.value,
                    true
                )
            ) {
                false
            } else if (password.value.isNullOrBlank()) {
                false
            } else {
                // codeRequired starts as false and is only ever assigned Boolean values here, so
                // this assertion does not throw on its own.
                if (codeRequired.value!!) {
                    !code.value.isNullOrBlank()
                } else {
                    true
                }
            }
    }

    /**
     * A cached answer applies at once; on a cache miss, codeRequired drops to false while the
     * request is in flight, and checking blocks canNext until the request finishes.
     */
    fun checkCodeRequired() {
        val phone = this.phone.value!!
        val required = checkedPhone[phone]
        if (required != null) {
            codeRequired.value = required
        } else {
            codeRequired.value = false
            checking.value = true
            MKMP.getInstance().api().preLoginCheck(phone, object :
                RespDataCallback<PreLoginCheckResult?> {
                override fun onResponse(
                    success: Boolean,
                    status: Int,
                    msg: String,
                    data: PreLoginCheckResult?
                ) {
                    // A failed request caches nothing, so the next call for the same number asks
                    // the server again.
                    if (success && data != null) {
                        // The answer for a number the user has since changed is only cached.
                        if (phone == this@BindPhoneViewModel.phone.value) codeRequired.value = data.verifyCodeRequired
                        checkedPhone[phone] = data.verifyCodeRequired!!
                    }
                    // Cleared last: its observer recomputes canNext, which reads codeRequired.
                    checking.value = false
                }
            })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
        SMSSDK.registerEventHandler(mobEventHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        SMSSDK.unregisterEventHandler(mobEventHandler)
    }

    fun sendCode() {
        if (!canSendCode) {
            return
        }
        // The throttle is checked before the number format, so a malformed number during the
        // countdown gets no toast.
        if (AppUtils.isPhoneNumRight(phone.value, true)) {
            sending.value = true
            val key = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
            // With no temporary template key, the overload without a template argument is used.
            if (TextUtils.isEmpty(key)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(key, "86", phone.value)
            }
        } else {
            ToastUtils.showShort("手机号格式错误")
        }
    }
}
