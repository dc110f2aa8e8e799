// Stand-in for wandersnail easyhttp's EasyHttp entry (library not served): GET/POST/DELETE requesters over the real okhttp3.
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;

public final class EasyHttp {
    /**
     * Host rewrites applied to every URL: key = a scheme+host[:port] prefix the code names (e.g. "https://www.pgyer.com"),
     * value = the base to use instead (e.g. "http://127.0.0.1:8080"). Lets tests point an outside host at a local server.
     */
    public static final Map<String, String> hostAliases = new ConcurrentHashMap<>();

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private EasyHttp() {}

    /** DELETE requester. */
    public static BodyRequester deleteRequester() {
        return new BodyRequester("DELETE");
    }

    /** GET requester. */
    public static GetRequester getRequester() {
        return new GetRequester();
    }

    /** POST requester. */
    public static BodyRequester postRequester() {
        return new BodyRequester("POST");
    }

    /** Download worker builder. */
    public static cn.wandersnail.http.download.DownloadWorkerBuilder downloadWorkerBuilder() {
        return new cn.wandersnail.http.download.DownloadWorkerBuilder();
    }

    /** A GET of the url (host aliases applied) on the shared client. */
    public static Call newCall(String url) {
        return CLIENT.newCall(new Request.Builder().url(resolve(url)).build());
    }

    /** The url with its host prefix rewritten by hostAliases, when one matches. */
    static String resolve(String url) {
        for (Map.Entry<String, String> en : hostAliases.entrySet()) {
            String from = en.getKey();
            if (url.startsWith(from)) {
                String rest = url.substring(from.length());
                if (rest.isEmpty() || "/?#".indexOf(rest.charAt(0)) >= 0) return en.getValue() + rest;
            }
        }
        return url;
    }

    /** Builder for POST and DELETE: g(config) l(url) h(converter) j(form params) i(json body) a(callback). */
    public static final class BodyRequester {
        private final String method;
        private Configuration config = new Configuration();
        private String url;
        private Converter<ResponseBody, ?> converter;
        private Map<String, ?> form;
        private String json;

        BodyRequester(String method) {
            this.method = method;
        }

        public BodyRequester configuration(Configuration config) {
            this.config = config;
            return this;
        }

        public BodyRequester url(String url) {
            this.url = url;
            return this;
        }

        public BodyRequester converter(Converter<ResponseBody, ?> converter) {
            this.converter = converter;
            return this;
        }

        public BodyRequester params(Map<String, ?> params) {
            this.form = params;
            return this;
        }

        public BodyRequester jsonBody(String jsonBody) {
            this.json = jsonBody;
            return this;
        }

        /** Sends the request asynchronously; the callback gets the answer. */
        public <T> Call enqueue(cn.wandersnail.http.callback.RequestCallback<T> callback) {
            RequestBody body;
            if (json != null) {
                body = RequestBody.create(json, JSON);
            } else if (form != null || "POST".equals(method)) {
                FormBody.Builder fb = new FormBody.Builder();
                if (form != null) {
                    for (Map.Entry<String, ?> en : form.entrySet()) {
                        if (en.getValue() != null) fb.add(en.getKey(), en.getValue().toString());
                    }
                }
                body = fb.build();
            } else {
                body = null;
            }
            return send(method, body, url, config, converter, callback);
        }
    }

    /** Builder for GET: f(config) h(url) g(converter) a(callback). */
    public static final class GetRequester {
        private Configuration config = new Configuration();
        private String url;
        private Converter<ResponseBody, ?> converter;

        public GetRequester configuration(Configuration config) {
            this.config = config;
            return this;
        }

        public GetRequester url(String url) {
            this.url = url;
            return this;
        }

        public GetRequester converter(Converter<ResponseBody, ?> converter) {
            this.converter = converter;
            return this;
        }

        public <T> Call enqueue(cn.wandersnail.http.callback.RequestCallback<T> callback) {
            return send("GET", null, url, config, converter, callback);
        }
    }

    private static void deliver(Configuration config, Runnable r) {
        if (config.callbackOnUiThread) new Handler(Looper.getMainLooper()).post(r);
        else r.run();
    }

    @SuppressWarnings("unchecked")
    private static <T> Call send(String method, RequestBody body, String url, Configuration config0,
                                 Converter<ResponseBody, ?> converter, cn.wandersnail.http.callback.RequestCallback<T> callback) {
        Configuration config = config0 == null ? new Configuration() : config0;
        Request request;
        try {
            Request.Builder rb = new Request.Builder().url(resolve(url)).method(method, body);
            if (config.headers != null) {
                for (Map.Entry<String, String> h : config.headers.entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) rb.header(h.getKey(), h.getValue());
                }
            }
            request = rb.build();
        } catch (RuntimeException ex) {
            if (callback != null) deliver(config, () -> callback.onError(ex));
            return null;
        }
        OkHttpClient client = config.callTimeout > 0
                ? CLIENT.newBuilder().callTimeout(config.callTimeout, TimeUnit.SECONDS).build()
                : CLIENT;
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ex) {
                if (callback != null) deliver(config, () -> callback.onError(ex));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                byte[] bytes;
                MediaType type;
                try (ResponseBody rb = response.body()) {
                    type = rb == null ? null : rb.contentType();
                    bytes = rb == null ? new byte[0] : rb.bytes();
                } catch (IOException ex) {
                    onFailure(c, ex);
                    return;
                }
                okhttp3.Response raw = response.newBuilder().body(null).build();
                Response<ResponseBody> origin = response.isSuccessful()
                        ? Response.success(ResponseBody.create(bytes, type), raw)
                        : Response.error(ResponseBody.create(bytes, type), raw);
                T data = null;
                Throwable error = null;
                if (!response.isSuccessful()) {
                    error = new HttpException(origin);
                } else {
                    try {
                        ResponseBody copy = ResponseBody.create(bytes, type);
                        data = converter == null ? (T) copy : (T) converter.convert(copy);
                        if (data == null) error = new IOException("the reply body converted to null");
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                if (callback == null) return;
                T result = data;
                Throwable err = error;
                deliver(config, () -> {
                    callback.onOriginResponse(origin);
                    if (err == null) callback.onSuccess(result);
                    else callback.onError(err);
                });
            }
        });
        return call;
    }
}
