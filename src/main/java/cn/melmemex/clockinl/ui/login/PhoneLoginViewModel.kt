/*
 * Holds the phone and password inputs and runs the password login request. It reports progress
 * through logging. The outcome arrives as one of three Event-wrapped outputs: success, an error
 * message, or the unauthorised-device case carrying the phone number. canLogin is recomputed only
 * when the screen calls checkCanLogin.
 */
package cn.melmemex.clockinl.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class PhoneLoginViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    val logging = MutableLiveData<Boolean>()
    val onLoginSuccess = MutableLiveData<Event<Unit>>()

    /**
     * Starts as false rather than null, so it holds a definite value before the first
     * checkCanLogin call.
     */
    val canLogin: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    fun checkCanLogin() {
        canLogin.value = AppUtils.isPhoneNumRight(phone.value, false) && !TextUtils.isEmpty(password.value)
    }

    val onLoginError = MutableLiveData<Event<String>>()
    val onNoAuthDevice = MutableLiveData<Event<String>>()

    /**
     * Empty fields are rejected with a toast here as well, independently of canLogin.
     */
    fun login() {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        logging.value = true
        MKMP.getInstance().api()
            .loginByPassword(phone.value!!, password.value!!, object : RespDataCallback<LoginResp> {
                override fun onResponse(success: Boolean, code: Int, msg: String, resp: LoginResp?) {
                    // Cleared before branching, so the progress dialog closes whatever the
                    // outcome.
                    logging.value = false
                    if (success) {
                        // Persists auto_login as true before the success event is emitted.
                        MKMP.getInstance().getMMKV().encode("auto_login", true)
                        onLoginSuccess.value = Event(Unit)
                    } else {
                        //当前设备未获得密码登录权限
                        if (code == 336) {
                            onNoAuthDevice.value = Event(phone.value!!)
                        } else {
                            onLoginError.value = Event(msg)
                        }
                    }
                }
            })
    }
}
