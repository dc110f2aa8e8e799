/*
 * Response type extending Resp that carries an optional AppVersion payload through a plain getter
 * and setter.
 */
package galbedex.lib.entity;

import androidx.annotation.Nullable;

public final class AppVersionResp extends Resp {
    @Nullable
    private AppVersion data;

    @Nullable
    public final AppVersion getData() {
        return data;
    }

    public final void setData(@Nullable AppVersion appVersion) {
        data = appVersion;
    }
}
