package com.lorderel.shimao.support;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** Sends a request as the screens send it (the app's request and callback) and keeps the answer. */
public final class Ask {
    /** What the callback received: the answer's object, or the error answer and its message. */
    public static class Answer<T> {
        public T object;
        public XaResult<T> refusal;
        public String error;
        /** How many times the callback was called (with an answer or with an error). */
        public int calls;
    }

    private Ask() {
    }

    /**
     * Posts the parameters to the URL from that screen, with the screen's callback for type (the
     * answer's object); the answer arrives once the driver settles.
     */
    public static <T> Answer<T> send(Activity screen, String url, Class<T> type, Map<String, String> params) {
        Answer<T> answer = new Answer<>();
        new OkHttpRequest.Builder().params(params).url(url)
                .post(new ResultCallback<T>(screen, url) {
                    @Override
                    public Type getResultType() {
                        return TypeToken.getParameterized(XaResult.class, type).getType();
                    }

                    @Override
                    public void onResponse(T response) {
                        answer.calls++;
                        answer.object = response;
                    }

                    @Override
                    public void onError(XaResult<T> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        answer.calls++;
                        answer.refusal = result;
                        answer.error = result.getRspMsg();
                    }
                });
        return answer;
    }

    /** Posts the parameters (name, value, name, value...) from a blank screen and waits for the answer. */
    public static <T> Answer<T> post(String url, Class<T> type, String... params) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Answer<T> answer = send(a, url, type, map(params));
        new AppDriver().settle();
        return answer;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
