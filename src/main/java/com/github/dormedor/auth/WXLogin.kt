/*
 * Sends a WeChat auth request for snsapi_userinfo, and WXLoginEntryActivity receives WeChat's
 * answer. The pending sign-in is held in the static current field, which is how the system-created
 * entry activity reaches this instance's API and callback. onResp maps OK to a TencentLoginReq
 * with the open id, a user cancel to onCancel and other codes to onError.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.entity.TencentLoginReq

/**
 * WeChat sign-in over the WeChat open SDK. WeChat answers to [WXLoginEntryActivity], which hands
 * the answer to the sign-in waiting for it.
 */
class WXLogin(activity: Activity, appId: String) {
    internal val api: IWXAPI = WXAPIFactory.createWXAPI(activity.applicationContext, appId, true).apply {
        registerApp(appId)
    }
    private var callback: LoginCallback? = null

    fun login(activity: Activity, callback: LoginCallback) {
        this.callback = callback
        // A later login on another instance replaces current, so WeChat's next answer goes to that
        // instance.
        current = this
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            options = SendAuth.Options().apply { callbackClassName = WXLoginEntryActivity::class.java.name }
        }
        // A false result from sendReq is reported as ERR_SENT_FAILED. current stays set.
        if (!api.sendReq(req)) {
            callback.onError(TYPE, BaseResp.ErrCode.ERR_SENT_FAILED, "无法打开微信")
        }
    }

    internal fun onResp(resp: SendAuth.Resp) {
        val cb = callback ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> cb.onSuccess(TYPE, TencentLoginReq().apply { openId = resp.openId })
            BaseResp.ErrCode.ERR_USER_CANCEL -> cb.onCancel(TYPE)
            else -> cb.onError(TYPE, resp.errCode, resp.errStr)
        }
    }

    fun destroy() {
        // current is cleared only if it still points here, so destroying an older instance does
        // not drop a newer sign-in.
        if (current === this) current = null
        callback = null
        api.detach()
    }

    companion object {
        const val TYPE = "weixin"
        internal var current: WXLogin? = null
    }
}

/**
 * Where WeChat answers a sign-in (SendAuth.Options.callbackClassName).
 */
class WXLoginEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no current sign-in, or an intent the SDK rejects, the activity closes at once.
        if (WXLogin.current?.api?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) WXLogin.current?.onResp(resp)
        finish()
    }
}
