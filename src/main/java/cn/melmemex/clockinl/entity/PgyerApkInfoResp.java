/*
 * Response type extending Resp with one nullable PgyerApkInfo payload, held in a single field.
 */
package cn.melmemex.clockinl.entity;

import androidx.annotation.Nullable;

import galbedex.lib.entity.Resp;

public final class PgyerApkInfoResp extends Resp {
    @Nullable
    private PgyerApkInfo data;

    @Nullable
    public final PgyerApkInfo getData() {
        // Null until setData stores a value.
        return data;
    }

    public final void setData(@Nullable PgyerApkInfo pgyerApkInfo) {
        data = pgyerApkInfo;
    }
}
