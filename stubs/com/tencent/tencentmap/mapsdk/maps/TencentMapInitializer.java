// Stand-in for Tencent map SDK's initializer (privacy consent): the plain map needs none.
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapInitializer {
    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
    }
}
