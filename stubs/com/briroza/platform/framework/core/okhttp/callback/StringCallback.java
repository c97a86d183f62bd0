/* Stand-in for the enterprise framework's StringCallback (com.briroza.platform, outside code). */
package com.briroza.platform.framework.core.okhttp.callback;

import okhttp3.Call;

import org.json.JSONException;

/** The answer of a request as text, on the main thread; onError for a failed request or an HTTP error. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response) throws JSONException;
}
