/*
 * Receives WeChat's callback intents and lets the WeChat SDK dispatch them to onReq or onResp. A
 * pay response is posted on the default EventBus as a WXPayResult carrying its error code.
 * Requests and other responses just close the screen.
 */
package com.github.dormedor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.dormedor.entity.WXPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * 未配置应用自己的wxapi.WXPayEntryActivity时，微信支付结果回调到这里，以WXPayResult发出
 */
class DefaultWXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current when a reused instance receives a new callback.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // The API uses the app config's WeChat app id, which is null when no config is loaded. An
        // intent the SDK does not handle closes the screen at once.
        if (!WXAPIFactory.createWXAPI(this, AppUtils.getAppConfig()?.wxAppId).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WXPayResult(resp.errCode))
        }
        finish()
    }
}
