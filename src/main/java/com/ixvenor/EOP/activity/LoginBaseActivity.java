/*
 * Runs the startup sequence shared by the login screens and their subclasses. loadSkin always ends
 * by sending message 1. That message starts gotoLoginAct after a delay, which routes to code
 * entry, auto-login or the login screen. Separately, when the receiver registered in onCreate
 * invokes afterInitCommon, getShiMaoId runs a request, records whether the stored shimao_id
 * changed, and opens MainActivity. All steps share mHandler, the launch "type" extra, and values
 * kept through MFSPHelper. onDestroy cancels pending handler work and unregisters the receiver.
 */
package com.ixvenor.EOP.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.briroza.platform.common.broadcast.DownloadOrgReceiver;
import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.entities.LoginInfo;
import com.briroza.platform.common.helper.CommonHelper;
import com.briroza.platform.common.task.LoginTask;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.helper.MFSPHelper;
import com.briroza.platform.framework.manager.SkinManager;
import com.briroza.platform.framework.utils.StringUtils;
import com.briroza.platform.framework.utils.ToastUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.module.qrcode.InputCodeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginBaseActivity extends Activity {
    protected TelephonyManager mTelephonyManager;
    private DownloadOrgReceiver receiver;
    /**
     * Taken from the launching intent's "type" extra, which may be null, and passed on unchanged
     * to LoginActivity and MainActivity.
     */
    public String type;

    /**
     * Message codes: 1 schedules gotoLoginAct, 5 opens the manual login screen, and 6 logs in with
     * saved credentials.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Posts gotoLoginAct for 2000 ms later. onDestroy removes it if the activity
                    // ends first.
                    mHandler.postDelayed(gotoLoginAct, 2000);
                    break;
                case 5:
                    // Marks the tour as seen and stores the current versionCode. If the package
                    // lookup fails, the navigation below still runs.
                    MFSPHelper.setBoolean("isshowtour", false);
                    try {
                        PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                        MFSPHelper.setInteger("originalversion", p.versionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Compares the runtime subclass name, so an instance that already is
                    // LoginActivity stays put instead of relaunching itself.
                    if (!"LoginActivity".equalsIgnoreCase(LoginBaseActivity.this.getClass().getSimpleName())) {
                        Intent intent = new Intent(LoginBaseActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        LoginBaseActivity.this.finish();
                    }
                    break;
                case 6:
                    // Assumes a saved login config whose user info is present. The
                    // empty-credential case is handled in loginEOPServer.
                    LoginInfo loginInfo = new CommonHelper(LoginBaseActivity.this).getLoginConfig();
                    String username = loginInfo.getmUserInfo().getEmpAdname();
                    String password = loginInfo.getPassword();
                    loginEOPServer(CommConstants.URL_LOGIN_VERIFY,  username, password);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        IntentFilter filter = new IntentFilter("action.orgunition.done");
        receiver = new DownloadOrgReceiver(this, new DownloadOrgReceiver.DownloadOrgCallBack() {
            @Override
            public void afterInitCommon() {
                getShiMaoId();
            }
        });
        registerReceiver(receiver, filter);

        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Runnable gotoLoginAct = new Runnable() {
        @Override
        public void run() {
            // When the subclass reports a guide page, none of the routing below runs.
            if (isShowGuidePage()) {
                return;
            }
            String ip = MFSPHelper.getString("ip");
            // Without a stored server "ip", the user is sent to InputCodeActivity before any login
            // is attempted.
            if (StringUtils.empty(ip)) {
                startActivity(new Intent(LoginBaseActivity.this, InputCodeActivity.class));
                LoginBaseActivity.this.finish();

                return;
            }
            //判断是否自动登录
            boolean isAutoLogin = MFSPHelper.getBoolean("isAutoLogin", false);
            // Auto-login goes through message 6 after 500 ms; otherwise message 5 opens the login
            // screen after 1000 ms.
            if (isAutoLogin) {
                mHandler.sendEmptyMessageDelayed(6, 500);
            } else {
                mHandler.sendEmptyMessageDelayed(5, 1000);
            }

        }
    };

    /**
     * Subclasses return true when they show their own guide page, which stops gotoLoginAct.
     */
    protected abstract boolean isShowGuidePage();

    private void getShiMaoId() {
        try {
            // The username is inserted raw and the password URL-encoded. Every Java platform must
            // support "utf-8", so the catch below only mirrors the failed-request path.
            String mUrl = String.format(CommConstants.URL_GET_SHIMAO_ID, MFSPHelper.getString("username"), URLEncoder.encode(MFSPHelper.getString("password"), "utf-8"));
            OkHttpUtils.getWithToken().url(mUrl) .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // On a network error the stored "userId" becomes the new id. Like every other
                    // path here, it ends in goToMainActivity.
                    String shimao_id = MFSPHelper.getString("shimao_id");
                    String newId = MFSPHelper.getString("userId");
                    if (!shimao_id.equals(newId)) {
                        //shimao_id 已改变
                        MFSPHelper.setBoolean("change_shimao_id", true);
                        MFSPHelper.setString("shimao_id", newId);
                    }
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response) throws JSONException {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String newId;
                        // A present, non-empty ObjectId is turned into text by concatenation, so a
                        // number 123 becomes "123". Otherwise "userId" is used.
                        if (jsonObject.has("ObjectId") && StringUtils.notEmpty(jsonObject.get("ObjectId"))) {
                            newId = jsonObject.get("ObjectId") + "";
                        } else {
                            newId = MFSPHelper.getString("userId");
                        }
                        String shimao_id = MFSPHelper.getString("shimao_id");

                        // The change flag is only ever set to true here, never cleared.
                        if (!shimao_id.equals(newId)) {
                            //shimao_id 已改变
                            MFSPHelper.setBoolean("change_shimao_id", true);
                            MFSPHelper.setString("shimao_id", newId);
                        }
                        goToMainActivity();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON uses the same "userId" fallback as a network error.
                        String newId = MFSPHelper.getString("userId");
                        String shimao_id = MFSPHelper.getString("shimao_id");

                        if (!shimao_id.equals(newId)) {
                            //shimao_id 已改变
                            MFSPHelper.setBoolean("change_shimao_id", true);
                            MFSPHelper.setString("shimao_id", newId);
                        }
                        goToMainActivity();
                    }
                }

            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            String newId = MFSPHelper.getString("userId");
            String shimao_id = MFSPHelper.getString("shimao_id");

            if (!shimao_id.equals(newId)) {
                //shimao_id 已改变
                MFSPHelper.setBoolean("change_shimao_id", true);
                MFSPHelper.setString("shimao_id", newId);
            }
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        // Finishing means Back from MainActivity does not return to this screen.
        finish();
    }


    /**
     * Every one of the four callbacks sends message 1, so startup continues even when the skin
     * fails. The three error callbacks first default an empty "skinType" to "default".
     */
    public void loadSkin() {
        SkinManager.loadSkin(this, new SkinManager.Callback() {
            @Override
            public void onError() {
                if (MFSPHelper.getString("skinType").isEmpty()) {
                    MFSPHelper.setString("skinType", "default");
                }
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloadError() {
                if (MFSPHelper.getString("skinType").isEmpty()) {
                    MFSPHelper.setString("skinType", "default");
                }
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onUpzipError() {
                if (MFSPHelper.getString("skinType").isEmpty()) {
                    MFSPHelper.setString("skinType", "default");
                }
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void toLoadSkin() {
                mHandler.sendEmptyMessage(1);
            }

        });
    }


    protected void loginEOPServer(String url,  String username, String password) {
        // The empty check applies only to the verify URL. It clears both auto-login and remember,
        // so the next launch shows the manual login instead of retrying empty credentials.
        if (CommConstants.URL_LOGIN_VERIFY.equalsIgnoreCase(url) && (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
            MFSPHelper.setBoolean("isAutoLogin", false);
            MFSPHelper.setBoolean("isRemember", false);
            ToastUtils.showToast(LoginBaseActivity.this, getResources().getString(R.string.username_and_password_can_not_null));
            return;
        }
        LoginTask task = new LoginTask(LoginBaseActivity.this, this, username, password);
        task.loginEOPServer(url, username, password);
    }

    @Override
    public void onDestroy() {
        // Pending messages and gotoLoginAct are removed first, so no delayed step starts an
        // activity after destruction.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
