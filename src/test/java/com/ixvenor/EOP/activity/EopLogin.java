package com.ixvenor.EOP.activity;

import android.app.Activity;
import android.content.Intent;

import com.briroza.platform.common.constants.CommConstants;
import com.ixvenor.EOP.Eop;

import org.robolectric.Robolectric;

/** The enterprise app's login as its login screen does it, and the main screen that it opens. */
public final class EopLogin {
    private EopLogin() {
    }

    public static Activity toMain(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, account, password);
        Eop.await("the main screen", login::isFinishing);
        Intent main = Eop.started(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
