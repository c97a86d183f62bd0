/*
 * Builds OkHttp requests from a url and a string map of parameters and hands them to the shared
 * OkHttpClientManager, which runs them and reports to a ResultCallback. The Builder's setters only
 * store values. post, get and download each read the current fields and build a fresh Request, so
 * one Builder can send more than once. post puts the parameters in a form body, while get and
 * download share getRequest, which puts them in the query string. Both paths skip any entry whose
 * key or value is null, and every request is tagged with the callback's tag.
 */
package com.lorderel.shimao.net.request;

import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * A request to the report server, built with {@link Builder}: form-posted or as a GET with the
 * parameters in the query, or a download of a file into a folder.
 */
public class OkHttpRequest {

    public static class Builder {
        private String url;
        private Map<String, String> params;
        private String destFileDir;
        private String destFileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        public <T> void post(ResultCallback<T> callback) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null keys or values are left out instead of being added to the form; a null
                    // map gives an empty form body.
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            // callback must not be null, since its tag is read here before the request is sent.
            Request request = new Request.Builder().url(url).tag(callback.getTag()).post(form.build()).build();
            OkHttpClientManager.getInstance().execute(request, callback);
        }

        public <T> void get(ResultCallback<T> callback) {
            OkHttpClientManager.getInstance().execute(getRequest(callback), callback);
        }

        public void download(ResultCallback<String> callback) {
            OkHttpClientManager.getInstance().download(getRequest(callback), destFileDir, destFileName, callback);
        }

        private Request getRequest(ResultCallback<?> callback) {
            // url must be an absolute http or https address: HttpUrl.parse returns null otherwise,
            // and newBuilder then throws.
            HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        // addQueryParameter percent-encodes the key and value, so values with
                        // spaces or symbols need no escaping by the caller.
                        httpUrl.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
            }
            return new Request.Builder().url(httpUrl.build()).tag(callback.getTag()).get().build();
        }
    }
}
