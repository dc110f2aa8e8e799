// Stand-in for the WeChat app behind the served IWXAPI: a sign-in (SendAuth.Req) is answered as its user would, with an
// open id of the stand-in's own making (the same for this process's WeChat user); the answer goes, as WeChat sends it,
// to the activity the request names (SendAuth.Options.callbackClassName). This WeChat does nothing else (other
// requests: false, as without WeChat).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.UUID;

public class StandInWXApi implements IWXAPI {
    private static final String OPEN_ID = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);

    private final Context context;

    StandInWXApi(Context context) {
        this.context = context;
    }

    @Override public boolean registerApp(String appId) { return true; }
    @Override public boolean registerApp(String appId, long flags) { return true; }
    @Override public void unregisterApp() {}
    @Override public boolean isWXAppInstalled() { return true; }
    @Override public int getWXAppSupportAPI() { return 0x28000000; }
    @Override public boolean openWXApp() { return false; }
    @Override public boolean sendReq(BaseReq req, SendReqCallback callback) { return sendReq(req); }
    @Override public boolean sendResp(BaseResp resp) { return false; }
    @Override public void detach() {}
    @Override public void setLogImpl(ILog log) {}

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req) || !req.checkArgs()) return false;
        SendAuth.Req auth = (SendAuth.Req) req;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.openId = OPEN_ID;
        resp.state = auth.state;
        resp.transaction = auth.transaction;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String target = auth.options != null && auth.options.callbackClassName != null
                ? auth.options.callbackClassName : context.getPackageName() + ".wxapi.WXEntryActivity";
        context.startActivity(new Intent().setClassName(context, target).putExtras(b).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle b = intent == null ? null : intent.getExtras();
        if (b == null) return false;
        if (b.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) return false;
        handler.onResp(new SendAuth.Resp(b));
        return true;
    }
}
