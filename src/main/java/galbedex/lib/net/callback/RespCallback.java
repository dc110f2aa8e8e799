package galbedex.lib.net.callback;

import z0.d_2;

/**
 * 相应回调
 */
public interface RespCallback extends BaseRespCallback {
    /**
     * 响应回调
     *
     * @param code 相应CODE
     */
    void onResponse(boolean isOK, int code, @d_2 String result);
}
