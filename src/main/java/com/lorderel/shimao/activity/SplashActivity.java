/*
 * Shows a full-screen splash whose layout zooms in for 1.5 s and then sends the user on. When the
 * animation ends, a listener checks the stored user record. After 500 ms more it sends the handler
 * message 1 if both account and password are present, or message 2 if not. Message 1 logs in
 * silently with those credentials and opens the home screen, or the login screen on error; message
 * 2 opens the login screen directly.
 */
package com.lorderel.shimao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lorderel.shimao.BaseActivity;
import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.LoginBean;
import com.lorderel.shimao.model.MenuInfo;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.util.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

  private ScaleAnimation start_anima;
  private View view;
  /**
   * Kept across the request so the callback can copy them onto the server's response.
   */
  private String desUn;
  private String desPwd;

  /**
   * If the activity is already finishing when a message arrives, pending messages are dropped and
   * no further screen is opened.
   */
  protected Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      if (isFinishing()) {
        removeCallbacksAndMessages(null);
        finish();
        return;
      }
      if (msg.what == 1) {
        desUn = Utils.getUserInfo().getAccount();
        desPwd = Utils.getUserInfo().getPwd();
        Map<String, String> params = new HashMap<>();
        params.put("account", desUn);
        params.put("pwd", desPwd);

        new OkHttpRequest.Builder().params(params).url(Constants.APPLOGIN)
            .post(new ResultCallback<LoginBean>(SplashActivity.this, Constants.APPLOGIN) {
              @Override public void onResponse(final LoginBean response) {
                // The sent credentials are written onto the returned user object before saving, so
                // the stored record still holds what the next automatic login reads.
                response.setAccount(desUn);
                response.setPwd(desPwd);
                Utils.SaveUserInfo(response);
                SmApplication.userinfo = response;
                // The shared menu always starts with a fixed entry of id "0", followed by the
                // menus the server returned for this user.
                listMenu.clear();
                listMenu.add(new MenuInfo("0", "首页"));
                listMenu.addAll(SmApplication.userinfo.getMenuList());
                SplashActivity.this.openActivity(HomeActivity.class);
                SplashActivity.this.finish();
              }

              @Override public void onError(XaResult<LoginBean> result, Request request, Exception e) {
                super.onError(result, request, e);
                SplashActivity.this.openActivity(LoginActivity.class);
                SplashActivity.this.finish();
              }
            });
      }
      if (msg.what == 2) {
        openActivity(LoginActivity.class);
        finish();
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this comes ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    view = View.inflate(this, R.layout.activity_splash, null);
    setContentView(view);
    init();
  }

  private void init() {
    // Scales from 1.0 to 1.2 on both axes around the view's own centre (pivots 0.5, 0.5 relative
    // to itself); fillAfter holds the 1.2 scale after the 1500 ms run ends.
    start_anima = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    start_anima.setDuration(1500);
    start_anima.setFillAfter(true);
    view.startAnimation(start_anima);
    start_anima.setAnimationListener(new Animation.AnimationListener() {

      public void onAnimationStart(Animation animation) {
      }

      public void onAnimationRepeat(Animation animation) {
      }

      public void onAnimationEnd(Animation animation) {
        // Auto-login with the saved account if present, otherwise go to the login screen
        if (QMUtil.isNotEmpty(Utils.getUserInfo()) && QMUtil.isNotEmpty(Utils.getUserInfo().getAccount()) && QMUtil.isNotEmpty(Utils.getUserInfo()
            .getPwd())) {
          // Either path starts about 2 s after the splash appears: 1500 ms of animation plus this
          // 500 ms delay.
          handler.sendEmptyMessageDelayed(1, 500);
        } else {
          handler.sendEmptyMessageDelayed(2, 500);
        }
      }
    });
  }
}
