package com.lorderel.shimao.util;

import android.content.SharedPreferences;

import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.model.LoginBean;

/** Keeps the logged-in user in the app's preferences, for the automatic login of the next start. */
public class Utils {
    private static final String PREFS = "sm_userinfo";
    private static final String KEY = "userinfo";

    private static SharedPreferences prefs() {
        return SmApplication.getInstance().getSharedPreferences(PREFS, 0);
    }

    public static void SaveUserInfo(LoginBean userinfo) {
        prefs().edit().putString(KEY, JsonUtils.toJson(userinfo)).commit();
    }

    /** The stored user, or null when none is stored. */
    public static LoginBean getUserInfo() {
        String json = prefs().getString(KEY, null);
        return json == null ? null : JsonUtils.fromJson(json, LoginBean.class);
    }

    public static void destroyUserInfo() {
        prefs().edit().remove(KEY).commit();
    }
}
