/*
 * Sends the app's login request through Ask against the stub server, with account and password
 * encrypted by DesUtil, and checks either the answered token, user type and menu, or the refusal.
 * login stores the outcome in fields, answer on success and error with errorCalled on refusal, and
 * each test reads them after the call.
 */
package com.lorderel.shimao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.des.DesUtil;
import com.lorderel.shimao.model.LoginBean;
import com.lorderel.shimao.model.MenuInfo;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Ask;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The login request as the app sends it, against the stub report server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Set by login; answer stays null on refusal, and error then holds the server's result.
     */
    private LoginBean answer;
    private XaResult<LoginBean> error;
    private boolean errorCalled;

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    private void login(String account, String pwd) throws Exception {
        // A bare activity built and set up by Robolectric serves as the request's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("account", DesUtil.encrypt(account));
        params.put("pwd", DesUtil.encrypt(pwd));
        Ask.Answer<LoginBean> a = Ask.send(activity, Constants.APPLOGIN, LoginBean.class, params);
        // Runs the looper so the request's callback has fired before its result is read.
        driver.settle();
        answer = a.object;
        errorCalled = a.refusal != null;
        error = a.refusal;
    }

    @Test
    public void loginAnswersTheUsersTokenTypeAndMenu() throws Exception {
        login("huadong", "hd2026");
        assertNotNull(answer);
        assertEquals("tk-huadong-8e07", answer.getToken());
        assertEquals("2", answer.getUserType());
        List<String> ids = new ArrayList<>();
        for (MenuInfo m : answer.getMenuList()) {
            ids.add(m.getMenuId());
        }
        // Menu id 1 must come first, and id 11 must be somewhere in the list.
        assertEquals("1", ids.get(0));
        assertTrue(ids.contains("11"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        login("huadong", "wrong");
        assertNull(answer);
        assertTrue(errorCalled);
        assertEquals("用户名或密码错误", error.getRspMsg());
        // The refusal message is also shown as a toast.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownAccountIsRefused() throws Exception {
        login("nobody", "123456");
        assertNull(answer);
        assertEquals("用户不存在", error.getRspMsg());
    }
}
