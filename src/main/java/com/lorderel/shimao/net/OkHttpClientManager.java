/*
 * Sends the app's HTTP calls through one shared OkHttp client and returns each outcome to a
 * ResultCallback on the main thread. execute parses the body with Gson as an XaResult envelope and
 * splits it into a payload or an error; download streams the body into a file while posting
 * progress. Every path (network failure, bad status, bad JSON or a server error code) ends in
 * exactly one onResponse or onError followed by finish. All of them are posted through the same
 * main-thread Handler.
 */
package com.lorderel.shimao.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * One OkHttp client for the whole app. Requests run on OkHttp's threads; every callback is
 * delivered on the main thread. A request is tagged with its callback's tag, so a screen can
 * cancel what it started with {@link #cancelTag(Object)}.
 */
public class OkHttpClientManager {
    /**
     * Built on the first getInstance call and kept for the life of the process, so every caller
     * shares one client with the same timeouts and connection pool.
     */
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;
    private final Gson mGson;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // Every request gets a 15-second connect timeout and a 30-second read timeout. A timeout
        // reaches the callback as an IOException through onFailure.
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a client.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public Gson getGson() {
        return mGson;
    }

    public void cancelTag(Object tag) {
        // A callback made without a tag has a null tag; the check keeps null from being passed to
        // the client.
        if (tag != null) {
            mOkHttpClient.cancel(tag);
        }
    }

    /** Sends the request and hands the server's envelope to the callback on the main thread. */
    public <T> void execute(final Request request, final ResultCallback<T> callback) {
        // onBefore runs on the calling thread before the call is queued. Because it may show a
        // ProgressDialog, execute is to be called from the main thread.
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(null, request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check. string() reads the body fully and
                    // closes it, so the body is released on the error path too.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The target type comes from the callback's type argument: a
                    // ResultCallback<LoginBean> reads the body as XaResult<LoginBean>. Malformed
                    // JSON throws a RuntimeException, which the catch below handles.
                    final XaResult<T> result = mGson.fromJson(body, callback.getResultType());
                    // Gson yields null for an empty body, and that case is treated as a failed
                    // request.
                    if (result == null) {
                        throw new IOException("empty answer");
                    }
                    if (!result.isSuccess()) {
                        // The parsed envelope is passed on, so onError shows the server's own
                        // message instead of the fixed network message.
                        deliverError(result, request, new Exception(result.getRspMsg()), callback);
                        return;
                    }
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            // The payload can be null even on success when the envelope carried no
                            // object.
                            callback.onResponse(result.getObject());
                            finish(callback);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // Because RuntimeException is caught as well, a parse error also ends in the
                    // NO_ANSWER error. The loading dialog is still dismissed through finish.
                    deliverError(null, request, e, callback);
                }
            }
        });
    }

    /** Writes the answer's body to destFileDir/destFileName, reporting the share done as it goes. */
    public void download(final Request request, final String destFileDir, final String destFileName,
                         final ResultCallback<String> callback) {
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(null, request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed here because it is not read on this path.
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(destFileDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File file = new File(dir, destFileName);
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // posted. With total 10240, reaching sum 5120 posts 0.5.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Each read gets its own final copy, because the posted Runnable
                                // runs later and must report the value from its own read.
                                final float progress = sum * 1.0f / total;
                                mDelivery.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.inProgress(progress);
                                    }
                                });
                            }
                        }
                        fos.flush();
                    }
                    // This is posted after both streams are closed, so the file is complete.
                    // Because the one Handler runs posts in order, every inProgress call runs
                    // before onResponse.
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file.getAbsolutePath());
                            finish(callback);
                        }
                    });
                } catch (IOException e) {
                    deliverError(null, request, e, callback);
                }
            }
        });
    }

    /**
     * When answer is null, this builds an envelope with NO_ANSWER and a fixed message saying the
     * network failed and to retry later. That message is what the default onError shows as a
     * toast.
     */
    private <T> void deliverError(XaResult<T> answer, final Request request, final Exception e,
                                  final ResultCallback<T> callback) {
        final XaResult<T> result = answer != null ? answer : new XaResult<T>(XaResult.NO_ANSWER, "网络异常，请稍后重试");
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result, request, e);
                finish(callback);
            }
        });
    }

    /**
     * Dismisses the dialog through onAfter, then reports the end time in milliseconds. Each
     * request reaches this exactly once, after either onResponse or onError.
     */
    private void finish(ResultCallback<?> callback) {
        callback.onAfter();
        callback.onUpDataTime(System.currentTimeMillis());
    }
}
