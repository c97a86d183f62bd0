/*
 * Stand-in for the enterprise framework's DownloadOrgReceiver (com.briroza.platform, outside code):
 * told ("action.orgunition.done") when the organisation's people are downloaded after the login.
 */
package com.briroza.platform.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadOrgReceiver extends BroadcastReceiver {

    public interface DownloadOrgCallBack {
        void afterInitCommon();
    }

    private final DownloadOrgCallBack callBack;

    public DownloadOrgReceiver(Context context, DownloadOrgCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callBack.afterInitCommon();
    }
}
