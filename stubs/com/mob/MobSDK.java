// Stand-in for the Mob SDK core (com.mob:MobSDK, not served): keeps the app key; the privacy grant changes nothing here.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile String appKey;

    private MobSDK() {}

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static void submitPolicyGrantResult(MobCustomController controller, boolean granted) {
    }
}
