package com.ixvenor.EOP.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.module.user.db.UserDao;
import com.briroza.platform.framework.helper.MFSPHelper;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.module.qrcode.InputCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login of LoginBaseActivity (through its shortest subclass, LoginActivity) on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginBaseActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("type", "1")).setup().get();
    }

    @Test
    public void verifiedLoginOpensMainWithTheCommunityId() {
        LoginActivity login = open();
        login.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, "huadong", "hd2026");
        Eop.await("the main screen", login::isFinishing);
        Intent main = Eop.started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("type"));
        assertEquals(Eop.employee("huadong").get("shimaoId").getAsString(), MFSPHelper.getString("shimao_id"));
        assertTrue(MFSPHelper.getBoolean("change_shimao_id", false));
        assertEquals(Eop.employee("huadong").get("empName").getAsString(), CommConstants.loginConfig.getmUserInfo().getEmpName());
        assertEquals(Eop.data("eop-employees.json").size(), UserDao.getInstance(login).getUsers().size());
    }

    @Test
    public void wrongPasswordUnknownAccountAndEmptyFieldsAreRefused() {
        LoginActivity login = open();
        login.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, "huadong", "wrong");
        Eop.await("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, "nobody", "123456");
        Eop.await("the refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        login.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, "huadong", "");
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        Eop.settle();
        assertFalse(login.isFinishing());
        assertNull(Eop.started(login));
        assertFalse(MFSPHelper.getBoolean("isAutoLogin", false));
    }

    @Test
    public void savedLoginLogsInByItselfAfterTheSkinIsLoaded() {
        LoginActivity first = open();
        first.loginEOPServer(CommConstants.URL_LOGIN_VERIFY, "binjiang", "bj2026");
        Eop.await("the first login", first::isFinishing);
        MFSPHelper.setString("shimao_id", "");

        MFSPHelper.setString("ip", "10.0.0.1");
        LoginActivity again = open();
        again.loadSkin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Eop.await("the automatic login", again::isFinishing);
        assertEquals(MainActivity.class.getName(), Eop.started(again).getComponent().getClassName());
        assertEquals("default", MFSPHelper.getString("skinType"));
        assertEquals(Eop.employee("binjiang").get("shimaoId").getAsString(), MFSPHelper.getString("shimao_id"));
    }

    @Test
    public void withoutACompanyAddressTheCodeIsAskedFor() {
        LoginActivity login = open();
        login.loadSkin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(InputCodeActivity.class.getName(), Eop.started(login).getComponent().getClassName());
    }
}
