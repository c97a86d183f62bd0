/* Stand-in for the enterprise framework's HttpManager (com.briroza.platform, outside code). */
package com.briroza.platform.framework.manager;

import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class HttpManager {
    /** POSTs the JSON text to the url with the logged-in user's token. */
    public static void postJsonWithToken(String url, String json, StringCallback callback) {
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).withToken().build().execute(callback);
    }
}
