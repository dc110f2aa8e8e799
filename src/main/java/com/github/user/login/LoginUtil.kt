package com.github.user.login

import android.os.Handler
import android.os.Looper
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.OpenPlatformApp
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.impl.ApiImpl
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

/**
 * Login helpers of the app: auto login, logout, and the Mob SMS code events.
 */
object LoginUtil {
    /** Key of the "log in automatically" flag in the app's store (MKMP.getMMKV()). */
    const val KEY_AUTO_LOGIN = "auto_login"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun mobApp(): OpenPlatformApp? {
        return AppUtils.getAppInfo()?.openPlatformApps?.firstOrNull {
            it.platform.equals("Mob", true) || it.platform.equals("MobSMS", true)
        }
    }

    /**
     * Hands the Mob app key and secret (from the app info's open-platform apps) to [init]; does
     * nothing when the app info has none.
     */
    @JvmStatic
    fun initMobSdk(init: (key: String, secret: String) -> Unit) {
        val app = mobApp() ?: return
        val key = app.appKey
        val secret = app.appSecret
        if (!key.isNullOrBlank() && !secret.isNullOrBlank()) {
            init(key, secret)
        }
    }

    /**
     * The SMS template code for the Mob app [appKey]; null = the default template.
     */
    @JvmStatic
    fun getMobSMSTmpCode(appKey: String?): String? {
        val app = mobApp() ?: return null
        if (appKey != null && app.appKey != null && app.appKey != appKey) return null
        return app.smsTemplateCode?.takeIf { it.isNotBlank() }
    }

    /**
     * Logs in again with the saved login when the user chose auto login: true only when the flag
     * is set, a token is saved and the server still accepts it (the user info is refreshed
     * then). A token the server refuses is dropped.
     */
    @JvmStatic
    fun tryAutoLogin(callback: (success: Boolean) -> Unit) {
        val autoLogin = try {
            MKMP.getInstance().getMMKV().decodeBool(KEY_AUTO_LOGIN, false)
        } catch (e: Throwable) {
            false
        }
        if (!autoLogin || !AppUtils.isLoggedIn()) {
            callback(false)
            return
        }
        val api = MKMP.getInstance().api()
        api.checkTokenExpires(false, object : ResultCallback() {
            override fun onResult(success: Boolean) {
                if (success) {
                    api.getUserInfo(true, null)
                }
                callback(success)
            }
        })
    }

    /** Forgets the login and turns auto login off. */
    @JvmStatic
    fun logout() {
        (MKMP.getInstance().api() as ApiImpl).clearLogin()
        try {
            MKMP.getInstance().getMMKV().encode(KEY_AUTO_LOGIN, false)
        } catch (e: Throwable) {
            // no app store yet
        }
    }

    /**
     * Handles an event of the SMS SDK (sent on its own thread) on the main thread:
     * code sent / code verified, or their failures.
     */
    @JvmStatic
    fun handleMobEvent(event: Int, result: Int, data: Any?, callback: VerifyCodeHandleCallback) {
        mainHandler.post {
            val ok = result == callback.resultCompleteCode()
            when (event) {
                callback.getVerificationEventCode() -> {
                    callback.dismissSending()
                    if (ok) {
                        callback.onSendSuccess()
                        ToastUtils.showShort("验证码已发送")
                    } else {
                        ToastUtils.showShort(errorText(data, "验证码发送失败"))
                    }
                }

                callback.submitVerificationEventCode() -> {
                    if (ok) {
                        callback.onVerifySuccess()
                    } else {
                        callback.onVerifyError()
                        ToastUtils.showShort(errorText(data, "验证码错误"))
                    }
                }
            }
        }
    }

    /** The SMS SDK puts its error as JSON ({"detail": "..."}) in the Throwable's message. */
    @JvmStatic
    fun errorText(data: Any?, fallback: String): String {
        val msg = (data as? Throwable)?.message ?: return fallback
        return try {
            JSONObject(msg).optString("detail").ifBlank { fallback }
        } catch (e: Exception) {
            fallback
        }
    }
}
