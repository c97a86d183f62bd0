/*
 * Stand-in for the enterprise framework's MFSPHelper (com.briroza.platform, outside code): the app's
 * settings in its preferences. The host's Application calls init() when it starts.
 */
package com.briroza.platform.framework.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class MFSPHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mfsp", Context.MODE_PRIVATE);
    }

    /** The text saved under that key, or "" when none is. */
    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setInteger(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
