// Stand-in for Tencent lbssearch's response listener: status 0 and the result, or a failing status and its message.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T t);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
