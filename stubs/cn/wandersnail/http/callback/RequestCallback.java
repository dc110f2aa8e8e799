// Stand-in for wandersnail easyhttp's request callback (library not served): what a request answers.
package cn.wandersnail.http.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface RequestCallback<T> {
    /** The body of a 2xx reply, converted with the request's converter. */
    void onSuccess(T resp);

    /** Transport failure, a non-2xx reply (retrofit2.HttpException) or a conversion failure. */
    void onError(Throwable t);

    /** Every reply that arrived, before onSuccess/onError; the body is a buffered copy. */
    default void onOriginResponse(Response<ResponseBody> response) {
    }
}
