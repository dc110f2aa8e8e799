// Stand-in for wandersnail easyhttp's RequestCallback (library not served; the caller names its package `request`): the callback as onResponse(response, data, errMsg).
package request;

import okhttp3.ResponseBody;
import retrofit2.Response;

public abstract class RequestCallback<T> implements cn.wandersnail.http.callback.RequestCallback<T> {
    private Response<ResponseBody> response;

    /** A 2xx reply with its converted body; errMsg is null (conversion failures go to onError). */
    public abstract void onResponse(Response<ResponseBody> response, T data, String errMsg);

    @Override
    public void onOriginResponse(Response<ResponseBody> response) {
        this.response = response;
    }

    @Override
    public void onSuccess(T resp) {
        onResponse(response, resp, null);
    }
}
