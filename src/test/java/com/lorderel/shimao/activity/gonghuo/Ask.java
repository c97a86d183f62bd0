package com.lorderel.shimao.activity.gonghuo;

import android.app.Activity;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.gonghuo.Supply;
import com.lorderel.shimao.model.kucun.StockInfo;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.support.AppDriver;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Sends a report request as the screens send it (the app's request and callback) and keeps the answer. */
public final class Ask {
    /** The answer's object, or the error message of an error answer. */
    public static class Answer<T> {
        public T object;
        public String error;
    }

    private Ask() {
    }

    /** getProjectSupply with the given parameters (name, value, name, value...). */
    public static Answer<Supply> supply(String... params) {
        Answer<Supply> answer = new Answer<>();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new OkHttpRequest.Builder().params(map(params)).url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(a, Constants.GETPROJECTSUPPLY) {
                    @Override
                    public void onResponse(Supply response) {
                        answer.object = response;
                    }

                    @Override
                    public void onError(XaResult<Supply> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        answer.error = result.getRspMsg();
                    }
                });
        new AppDriver().settle();
        return answer;
    }

    /** getProjectStock with the given parameters (name, value, name, value...). */
    public static Answer<StockInfo> stock(String... params) {
        Answer<StockInfo> answer = new Answer<>();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new OkHttpRequest.Builder().params(map(params)).url(Constants.GETPROJECTSTOCK)
                .post(new ResultCallback<StockInfo>(a, Constants.GETPROJECTSTOCK) {
                    @Override
                    public void onResponse(StockInfo response) {
                        answer.object = response;
                    }

                    @Override
                    public void onError(XaResult<StockInfo> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        answer.error = result.getRspMsg();
                    }
                });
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
