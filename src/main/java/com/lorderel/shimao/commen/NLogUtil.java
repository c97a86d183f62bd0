/*
 * Writes to Logcat or standard output only when BuildConfig.DEBUG is true.
 */
package com.lorderel.shimao.commen;

import android.util.Log;

import com.lorderel.shimao.BuildConfig;

/** Logging that is silent in a release build. */
public class NLogUtil {

    public static void logI(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void sysOut(String msg) {
        if (BuildConfig.DEBUG) {
            System.out.println(msg);
        }
    }
}
