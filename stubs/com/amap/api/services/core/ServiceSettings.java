// Stand-in for AMap's search SDK settings (privacy consent): the stand-in searches need none.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
