/*
 * Stand-in for the enterprise framework's UserDao (com.briroza.platform, outside code): the people of
 * the organisation that the login downloads, kept in the app's preferences instead of a database.
 */
package com.briroza.platform.common.module.user.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.briroza.platform.common.module.user.entities.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
    private final SharedPreferences prefs;

    private UserDao(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("user_db", Context.MODE_PRIVATE);
    }

    public static UserDao getInstance(Context context) {
        return new UserDao(context);
    }

    /** Replaces the stored people with the given ones. */
    public void saveUsers(List<UserInfo> users) {
        prefs.edit().putString("users", new Gson().toJson(users)).apply();
    }

    public List<UserInfo> getUsers() {
        List<UserInfo> users = new Gson().fromJson(prefs.getString("users", "[]"),
                new TypeToken<List<UserInfo>>() { }.getType());
        return users != null ? users : new ArrayList<UserInfo>();
    }

    /** The person with that user id, or null. */
    public UserInfo getUserInfoById(String id) {
        for (UserInfo u : getUsers()) {
            if (u.getId() != null && u.getId().equals(id)) {
                return u;
            }
        }
        return null;
    }
}
