package galbedex.lib.net.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Base of the reply callbacks: may look at the raw HTTP response before the parsed reply arrives.
 */
public interface BaseRespCallback {
    default void onOriginResponse(Response<ResponseBody> response) {
    }
}
