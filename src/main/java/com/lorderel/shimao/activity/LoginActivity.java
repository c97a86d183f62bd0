/*
 * Login screen: it fills in the last saved username and the app version, and on a sign-in click it
 * checks both inputs, encrypts them with DesUtil and posts them to Constants.APPLOGIN. A
 * successful response stores the encrypted credentials on the LoginBean, saves the plain username
 * for next time, keeps the user and a menu list headed by a home entry, then opens HomeActivity
 * and closes this screen.
 */
package com.lorderel.shimao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.BaseActivity;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.ToastUtil;
import com.lorderel.shimao.des.DesUtil;
import com.lorderel.shimao.model.LoginBean;
import com.lorderel.shimao.model.MenuInfo;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(com.ixvenor.EOP.Test.R.id.et_username)
    EditText username;
    @BindView(com.ixvenor.EOP.Test.R.id.et_password)
    EditText password;
    @BindView(com.ixvenor.EOP.Test.R.id.tv_versionName)
    TextView tv_versionName;

    /**
     * The encrypted forms are kept in fields so the response callback can copy them into the
     * returned LoginBean.
     */
    private String desUn;
    private String desPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorderel.shimao.R.layout.activity_login);
        ButterKnife.bind(this);

        //展示登录信息已保存的用户名
        SharedPreferences settings = SmApplication.getInstance().getSharedPreferences("username_params", 0);
        // Only a non-empty saved name is shown; "username_params" is written again by login() on
        // success.
        if (!settings.getString("username", "").equals("") && settings.getString("username", "") != null) {
            username.setText(settings.getString("username", ""));
        }
        //展示版本号
        tv_versionName.setText(getString(com.lorderel.shimao.R.string.VersionName, CommonUtils.getVersion(this)));

    }


    /**
     * Both ids route here, but only sign-in does anything; the forget-password click has no
     * effect.
     */
    @OnClick({com.ixvenor.EOP.Test.R.id.tv_sign_in, com.ixvenor.EOP.Test.R.id.tv_forget_pwd})
    public void onclick(View v) {
        // 忘记密码暂无处理
        int id = v.getId();
        if (id == com.lorderel.shimao.R.id.tv_sign_in) {
            login();
        }
    }

    private void login() {
        String un = username.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // An empty username or password shows a toast and sends no request.
        if (QMUtil.isEmpty(un)) {
            ToastUtil.showToast(this, "请输入用户名");
            return;
        }

        if (QMUtil.isEmpty(pwd)) {
            ToastUtil.showToast(this, "请输入用户密码");
            return;
        }

        // Any exception from encryption or from building the request is printed, and the login
        // stops without a message to the user.
        try {
            desUn = DesUtil.encrypt(un);
            desPwd = DesUtil.encrypt(pwd);
            Map<String, String> params = new HashMap<>();
            params.put("account", desUn);
            params.put("pwd", desPwd);

            new OkHttpRequest.Builder().
                    params(params).
                    url(Constants.APPLOGIN).
                    post(new ResultCallback<LoginBean>(this, Constants.APPLOGIN) {
                        @Override
                        public void onResponse(LoginBean response) {
                            LoginBean userinfo = response;
                            userinfo.setAccount(desUn);
                            userinfo.setPwd(desPwd);
                            SharedPreferences settings = SmApplication.getInstance().getSharedPreferences("username_params", 0);
                            SharedPreferences.Editor editor = settings.edit();
                            // The saved username is read again from the field in plain form, not
                            // the encrypted one.
                            editor.putString("username", username.getText().toString().trim());
                            editor.commit();

                            Utils.SaveUserInfo(userinfo);
                            SmApplication.userinfo = userinfo;
                            // The inherited listMenu is rebuilt on each login: entry "0" comes
                            // first, then the menus from the response.
                            listMenu.clear();
                            listMenu.add(new MenuInfo("0", "首页"));
                            listMenu.addAll(SmApplication.userinfo.getMenuList());
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, HomeActivity.class);
                            LoginActivity.this.startActivity(intent);
                            // Finishing removes the login screen, so going back from HomeActivity
                            // does not return here.
                            LoginActivity.this.finish();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
