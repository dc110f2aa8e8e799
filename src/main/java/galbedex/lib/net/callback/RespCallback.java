package galbedex.lib.net.callback;

import androidx.annotation.NonNull;

/**
 * 相应回调
 */
public interface RespCallback extends BaseRespCallback {
    /**
     * 响应回调
     *
     * @param code 相应CODE
     */
    void onResponse(boolean isOK, int code, @NonNull String result);
}
