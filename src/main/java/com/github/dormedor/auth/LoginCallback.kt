package com.github.dormedor.auth

import galbedex.lib.entity.OpenPlatformUserInfo

/**
 * Answers of a third-party sign-in; loginType is "weixin", "qq" or "douyin".
 */
interface LoginCallback {
    fun onCancel(loginType: String)

    fun onError(loginType: String, code: Int, msg: String?)

    /** [info] is a TencentLoginReq (WeChat, QQ) or a DouYinLoginReq carrying the open id. */
    fun onSuccess(loginType: String, info: OpenPlatformUserInfo)
}
