/*
 * Tests the way into the app. The splash leads to login until a login succeeds, and to Home after
 * that. The login screen refuses an empty name, an empty password and a wrong password, showing a
 * toast each time and staying put. The splash is waited out by advancing the clock 2100 ms.
 */
package com.lorderel.shimao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The way in: splash, login, and the automatic login of a later start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void splashOpensLoginUntilAUserHasLoggedInThenHomeByItself() {
        driver.start(SplashActivity.class, null);
        driver.advance(2100);
        assertTrue(driver.follow() instanceof LoginActivity);

        // loginAs returns the screen the login reached.
        assertTrue(driver.loginAs("huadong", "hd2026") instanceof HomeActivity);

        // The same driver starts the splash again, and the saved login must now take it straight
        // to Home.
        driver.start(SplashActivity.class, null);
        driver.advance(2100);
        assertTrue(driver.follow() instanceof HomeActivity);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndStays() {
        driver.start(LoginActivity.class, null);
        driver.click("tv_sign_in");
        assertEquals("请输入用户名", driver.latestToast());
        assertNull(driver.follow());

        // The fields are filled one at a time, so each refusal fires in turn: the name first, then
        // the password, then the server's answer.
        driver.type("et_username", "huadong");
        driver.click("tv_sign_in");
        assertEquals("请输入用户密码", driver.latestToast());

        driver.type("et_password", "wrong");
        driver.click("tv_sign_in");
        assertEquals("用户名或密码错误", driver.latestToast());
        assertNull(driver.follow());
    }
}
