/*
 * Logs a user in. The account and password are encrypted with DesUtil and posted to the login
 * endpoint. On success, the code saves the user name in preferences, stores the user record
 * globally, rebuilds the menu list and opens HomeActivity. The caller learns the outcome through
 * LoginState, whether the failure comes from encryption or from the request.
 */
package com.lorderel.shimao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorderel.shimao.activity.HomeActivity;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.des.DesUtil;
import com.lorderel.shimao.model.LoginBean;
import com.lorderel.shimao.model.MenuInfo;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.util.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SdkInit {


    public interface LoginState {
        void onSuccess();

        void onError(Exception exception);
    }

    /**
     * Both values are encrypted before the request is built, so an exception there skips the
     * network call and reaches loginState.onError through the catch block.
     */
    public static void login(final Context context, final String id, final String pwd, final LoginState loginState) {
        try {
            final String desid = DesUtil.encrypt(id);
            final String desPwd = DesUtil.encrypt(pwd);
            Map<String, String> params = new HashMap<>();
            params.put("account", desid);
            params.put("pwd", desPwd);
            new OkHttpRequest.Builder().params(params).url(Constants.APPLOGIN).post(new ResultCallback<LoginBean>(context, Constants.APPLOGIN) {

                @Override
                public void onResponse(LoginBean response) {
                    // The caller's onSuccess runs before any of the saving below, so code inside
                    // it still sees the previous SmApplication.userinfo and menu list.
                    loginState.onSuccess();
                    LoginBean userinfo = response;
                    // The saved user record holds the encrypted account and password, while the
                    // "username" preference below gets the plain id.
                    userinfo.setAccount(desid);
                    userinfo.setPwd(desPwd);

                    // This relies on SmApplication.onCreate having already stored the application
                    // in mInstance.
                    SharedPreferences settings = SmApplication.getInstance().getSharedPreferences("username_params", 0);

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("username", id);
                    editor.commit();
                    Utils.SaveUserInfo(userinfo);
                    SmApplication.userinfo = userinfo;

                    // The menu is rebuilt from scratch: a fixed home entry with id "0" comes
                    // first, followed by the menu list from the response in its given order.
                    BaseActivity.listMenu.clear();
                    BaseActivity.listMenu.add(new MenuInfo("0", "首页"));
                    BaseActivity.listMenu.addAll(SmApplication.userinfo.getMenuList());

                    Intent intent = new Intent();
                    intent.setClass(context, HomeActivity.class);
                    context.startActivity(intent);

                }

                @Override
                public void onError(XaResult<LoginBean> result, Request request, Exception e) {
                    // The base callback's error handling runs first, and then the caller is told.
                    super.onError(result, request, e);
                    loginState.onError(e);
                }
            });
        } catch (Exception e) {
            loginState.onError(e);
            e.printStackTrace();
        }
    }
}
