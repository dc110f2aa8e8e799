/*
 * Starts a QQ login with scope all and keeps its listener, so onActivityResult can route QQ's
 * returned intent back to it. The listener turns a JSON response with a non-blank openid into a
 * TencentLoginReq. Anything else becomes an error with code -1.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Intent
import com.tencent.tauth.Tencent
import galbedex.lib.entity.TencentLoginReq
import org.json.JSONObject

/**
 * QQ sign-in over the QQ open SDK; QQ answers through the activity result, so the screen hands
 * its results to [onActivityResult].
 */
class QQLogin(activity: Activity, appId: String) {
    private var tencent: Tencent? = Tencent.createInstance(appId, activity.applicationContext)
    private var listener: Tencent.IUiListener? = null

    fun login(activity: Activity, callback: LoginCallback) {
        val l = object : Tencent.IUiListener {
            override fun onComplete(response: Any?) {
                val openId = (response as? JSONObject)?.optString("openid")
                // A non-JSON response gives null here and a missing openid gives an empty string,
                // so both end in the -1 error.
                if (openId.isNullOrBlank()) {
                    callback.onError(TYPE, -1, "QQ未返回openid")
                } else {
                    callback.onSuccess(TYPE, TencentLoginReq().apply { this.openId = openId })
                }
            }

            override fun onError(code: Int, msg: String?) = callback.onError(TYPE, code, msg)

            override fun onCancel() = callback.onCancel(TYPE)
        }
        listener = l
        tencent?.login(activity, "all", l)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Before login, or after destroy, there is no listener, so results are ignored.
        listener?.let { Tencent.onActivityResultData(requestCode, resultCode, data, it) }
    }

    fun destroy() {
        tencent = null
        listener = null
    }

    companion object {
        const val TYPE = "qq"
    }
}
