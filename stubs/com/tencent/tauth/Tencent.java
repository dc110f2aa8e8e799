// Stand-in for the QQ open SDK's Tencent (not served): the QQ sign-in, answered as its user would, with an open id of
// the stand-in's own making (the same for this process's QQ user).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public final class Tencent {
    /** The sign-in answers. */
    public interface IUiListener {
        void onComplete(Object response);

        void onError(int code, String msg);

        void onCancel();
    }

    private static final String OPEN_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers on the main thread: {"ret":0,"openid":...,"access_token":...,"expires_in":...}. */
    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject r = new JSONObject().put("ret", 0).put("openid", OPEN_ID)
                        .put("access_token", UUID.randomUUID().toString().replace("-", "")).put("expires_in", 7776000);
                listener.onComplete(r);
            } catch (Exception e) {
                listener.onError(-1, e.toString());
            }
        });
    }

    /** QQ answers through the activity result; this stand-in answers directly, so there is nothing to take. */
    public static boolean onActivityResultData(int requestCode, int resultCode, android.content.Intent data, IUiListener listener) {
        return false;
    }
}
