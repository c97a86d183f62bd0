/*
 * Stand-in for the enterprise framework's CommonHelper (com.briroza.platform, outside code): keeps
 * the login in the app's preferences.
 */
package com.briroza.platform.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.briroza.platform.common.entities.LoginInfo;
import com.google.gson.Gson;

public class CommonHelper {
    private static final String PREFS = "login_config";
    private final SharedPreferences prefs;

    public CommonHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved login, or an empty one (no user) when nobody has logged in. */
    public LoginInfo getLoginConfig() {
        String json = prefs.getString("loginInfo", null);
        LoginInfo info = json == null ? null : new Gson().fromJson(json, LoginInfo.class);
        return info != null ? info : new LoginInfo();
    }

    public void saveLoginConfig(LoginInfo info) {
        prefs.edit().putString("loginInfo", new Gson().toJson(info)).apply();
    }
}
