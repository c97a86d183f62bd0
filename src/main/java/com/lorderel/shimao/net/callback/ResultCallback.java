package com.lorderel.shimao.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.ToastUtil;
import com.lorderel.shimao.net.XaResult;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one answer of the report server on the main thread. The payload type is the type
 * argument of the subclass, e.g. {@code new ResultCallback<LoginBean>(this, tag) {...}}.
 * While the request runs a loading dialog is shown (unless the callback was made without one);
 * a failed request shows the server's message (or that the network failed) as a toast.
 */
public abstract class ResultCallback<T> {
    protected Context mContext;
    private final Object tag;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public ResultCallback(Context context) {
        this(context, null, true);
    }

    public ResultCallback(Context context, String tag) {
        this(context, tag, true);
    }

    public ResultCallback(Context context, boolean showDialog) {
        this(context, null, showDialog);
    }

    private ResultCallback(Context context, Object tag, boolean showDialog) {
        this.mContext = context;
        this.tag = tag;
        this.showDialog = showDialog;
    }

    public Object getTag() {
        return tag;
    }

    /** The type of the envelope that this callback reads: XaResult of its type argument. */
    public Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        Type payload = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        return TypeToken.getParameterized(XaResult.class, payload).getType();
    }

    public void onBefore(Request request) {
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(mContext.getString(R.string.loading));
            dialog.show();
        }
    }

    public void onAfter() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public abstract void onResponse(T response);

    public void onError(XaResult<T> result, Request request, Exception e) {
        if (mContext == null) {
            return;
        }
        ToastUtil.showToast(mContext, result.getRspMsg());
    }

    public void inProgress(float progress) {
    }

    /** Called when the request has ended, with the time of that update. */
    public void onUpDataTime(long lastTime) {
    }
}
