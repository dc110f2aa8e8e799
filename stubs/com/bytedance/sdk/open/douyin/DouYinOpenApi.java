// Stand-in for the Douyin open SDK (not served): the Douyin sign-in, answered as its user would, with an open id of
// the stand-in's own making (the same for this process's Douyin user).
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class DouYinOpenApi {
    /** The sign-in answers. */
    public interface AuthCallback {
        void onSuccess(String openId);

        void onCancel();
    }

    private static final String OPEN_ID = "_000" + UUID.randomUUID().toString().replace("-", "");

    public DouYinOpenApi(Activity activity, String clientKey) {
    }

    /** Answers on the main thread. */
    public void authorize(String scope, AuthCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(OPEN_ID));
    }
}
