/*
 * Stand-in for the enterprise framework's LoginTask (com.briroza.platform, outside code): sends the
 * account and password to the login check; on success it keeps the login (preferences and
 * CommConstants.loginConfig), downloads the organisation's people and then says so with the
 * broadcast "action.orgunition.done"; a refused login is shown as a toast with the server's message.
 */
package com.briroza.platform.common.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.entities.LoginInfo;
import com.briroza.platform.common.helper.CommonHelper;
import com.briroza.platform.common.module.user.db.UserDao;
import com.briroza.platform.common.module.user.entities.UserInfo;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.helper.MFSPHelper;
import com.briroza.platform.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask {
    public static final String ACTION_ORG_DONE = "action.orgunition.done";

    private final Context context;

    public LoginTask(Context context, Activity activity, String username, String password) {
        this.context = context.getApplicationContext();
    }

    public void loginEOPServer(String url, final String username, final String password) {
        JSONObject param = new JSONObject();
        try {
            param.put("loginName", username);
            param.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        JSONObject result = new JSONObject(response);
                        if (!result.optBoolean("ok")) {
                            MFSPHelper.setBoolean("isAutoLogin", false);
                            ToastUtils.showToast(context, result.optString("msg"));
                            return;
                        }
                        UserInfo user = new Gson().fromJson(result.getJSONObject("objValue").toString(), UserInfo.class);
                        LoginInfo info = new LoginInfo();
                        info.setUsername(username);
                        info.setPassword(password);
                        info.setToken(result.optString("token"));
                        info.setmUserInfo(user);
                        new CommonHelper(context).saveLoginConfig(info);
                        CommConstants.loginConfig = info;
                        MFSPHelper.setString("username", username);
                        MFSPHelper.setString("password", password);
                        MFSPHelper.setString("userId", user.getId());
                        MFSPHelper.setBoolean("isAutoLogin", true);
                        MFSPHelper.setBoolean("isRemember", true);
                        downloadOrg();
                    }
                });
    }

    private void downloadOrg() {
        OkHttpUtils.getWithToken().url(CommConstants.URL_GET_ORG_USERS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                context.sendBroadcast(new Intent(ACTION_ORG_DONE).setPackage(context.getPackageName()));
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject result = new JSONObject(response);
                if (result.optBoolean("ok")) {
                    List<UserInfo> users = new Gson().fromJson(result.getJSONArray("objValue").toString(),
                            new TypeToken<List<UserInfo>>() { }.getType());
                    UserDao.getInstance(context).saveUsers(users);
                }
                context.sendBroadcast(new Intent(ACTION_ORG_DONE).setPackage(context.getPackageName()));
            }
        });
    }
}
