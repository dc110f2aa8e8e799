// Stand-in for Tencent's UiSettings: the plain map draws no scale bar either way.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setScaleViewEnabled(boolean enabled) {
    }
}
