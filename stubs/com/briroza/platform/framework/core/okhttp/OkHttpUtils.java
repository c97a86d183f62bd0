/*
 * Stand-in for the enterprise framework's OkHttpUtils (com.briroza.platform, outside code): builds a
 * request, sends it with OkHttp 3 and hands the answer to the callback on the main thread.
 */
package com.briroza.platform.framework.core.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** A GET that carries the logged-in user's token. */
    public static RequestBuilder getWithToken() {
        return new RequestBuilder(true);
    }

    /** A POST of a text body (see mediaType and content). */
    public static RequestBuilder postString() {
        return new RequestBuilder(false).post();
    }

    public static class RequestBuilder {
        private final boolean withToken;
        private String url;
        private boolean post;
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private String content = "";

        RequestBuilder(boolean withToken) {
            this.withToken = withToken;
        }

        RequestBuilder post() {
            post = true;
            return this;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        /** Adds the logged-in user's token, when there is one. */
        public RequestBuilder withToken() {
            return new RequestBuilder(true).url(url).mediaType(mediaType).content(content).post(post);
        }

        private RequestBuilder post(boolean post) {
            this.post = post;
            return this;
        }

        public RequestCall build() {
            Request.Builder b = new Request.Builder().url(url);
            if (post) {
                b.post(RequestBody.create(mediaType, content));
            }
            if (withToken && CommConstants.loginConfig != null && CommConstants.loginConfig.getToken() != null) {
                b.header("token", CommConstants.loginConfig.getToken());
            }
            return new RequestCall(b.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request; the callback is called on the main thread. */
        public void execute(final StringCallback callback) {
            getInstance().client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    deliver(callback, call, null, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, call, body, null);
                    } else {
                        deliver(callback, call, null, new IOException("HTTP " + response.code() + ": " + body));
                    }
                }
            });
        }

        private static void deliver(final StringCallback callback, final Call call, final String body, final Exception error) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (error != null) {
                        callback.onError(call, error);
                        return;
                    }
                    try {
                        callback.onResponse(body);
                    } catch (Exception e) {
                        callback.onError(call, e);
                    }
                }
            });
        }
    }
}
