/* Stand-in for the enterprise framework's LogUtils (com.briroza.platform, outside code): Android's log. */
package com.briroza.platform.framework.utils;

import android.util.Log;

public class LogUtils {
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
