/*
 * Connects the inherited phone password-reset flow to SMSSDK: it registers and unregisters one
 * event handler and requests verification codes with country code 86.
 */
package cn.melmemex.clockinl.ui.reset

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.github.user.login.SmsTemplateCodeProvider
import com.github.user.login.ResetPhonePasswordViewModel
import com.mob.MobSDK

class ResetPasswordViewModel : ResetPhonePasswordViewModel() {

    /**
     * The same instance is registered and unregistered, so unregisterSmsHandler removes exactly
     * the handler that registerSmsHandler added.
     */
    private val smsEventHandler = SmsEventHandler(this)

    val countdownText = MutableLiveData<String>()

    override fun unregisterSmsHandler() {
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    override fun sendVerificationCode(phoneNum: String) {
        var templateCode =
            SmsTemplateCodeProvider.DEFAULT.templateCodeOf(MobSDK.getAppkey())
        // Without a template code for the app key, the plain request is used; otherwise the
        // template code is passed first. The number comes from getPhone().
        if (TextUtils.isEmpty(templateCode)) {
            SMSSDK.getVerificationCode("86", getPhone().value)
        } else {
            SMSSDK.getVerificationCode(templateCode, "86", getPhone().value)
        }
    }

    override fun registerSmsHandler() {
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    private class SmsEventHandler(private val model: ResetPasswordViewModel) : EventHandler() {
        /**
         * Forwards every SDK callback unchanged to the ViewModel's dispatchSmsEvent.
         */
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            model.dispatchSmsEvent(event, result, data)
        }
    }
}
