/*
 * Wraps one Douyin authorization. login requests the user_info scope and turns success into a
 * DouYinLoginReq holding the open id, and cancel into onCancel. Both are tagged douyin.
 */
package com.github.dormedor.auth

import android.app.Activity
import com.bytedance.sdk.open.douyin.DouYinOpenApi
import galbedex.lib.entity.DouYinLoginReq

/**
 * Douyin sign-in over the Douyin open SDK.
 */
class DouYinLogin(activity: Activity, clientKey: String) {
    private var api: DouYinOpenApi? = DouYinOpenApi(activity, clientKey)

    fun login(activity: Activity, callback: LoginCallback) {
        api?.authorize("user_info", object : DouYinOpenApi.AuthCallback {
            override fun onSuccess(openId: String) = callback.onSuccess(TYPE, DouYinLoginReq().apply { this.openId = openId })

            override fun onCancel() = callback.onCancel(TYPE)
        })
    }

    fun destroy() {
        // After destroy, api is null, so login does nothing and no callback is ever made.
        api = null
    }

    companion object {
        const val TYPE = "douyin"
    }
}
