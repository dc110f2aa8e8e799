// Stand-in for the WeChat open SDK's WXAPIFactory (the served SDK needs the WeChat app, absent here): hands out
// StandInWXApi, which answers as WeChat and its user would.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        return new StandInWXApi(context);
    }
}
