/*
 * Tests SdkInit.login as a host app would call it, from a plain Activity with a LoginState
 * callback whose two flags record which branch ran. AppDriver starts the host activity, settle
 * lets the login's work run before the flags are read, and follow returns the next screen that was
 * started. A successful login must open HomeActivity and show the current year's sign total for
 * project P0101, computed from the stub data.
 */
package com.lorderel.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorderel.shimao.activity.HomeActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** SdkInit.login: the call a host app makes to log in and open the report's Home. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final AppDriver driver = new AppDriver();
    /**
     * JUnit creates a new instance for each test, so both flags start false every time.
     */
    private boolean success;
    private boolean error;

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    private void login(String id, String pwd) {
        Activity host = driver.start(Activity.class, null);
        SdkInit.login(host, id, pwd, new SdkInit.LoginState() {
            @Override
            public void onSuccess() {
                success = true;
            }

            @Override
            public void onError(Exception exception) {
                error = true;
            }
        });
        // The flags are read only after settle has run the pending work.
        driver.settle();
    }

    @Test
    public void loginOpensHomeWithTheUsersNumbers() {
        login("binjiang", "bj2026");
        assertTrue(success);
        assertTrue(driver.follow() instanceof HomeActivity);
        // Moves the clock 1500 ms, after which the home numbers are expected to be on screen.
        driver.advance(1500);
        // The year runs from Jan 1 to Dec 31 (in 2026, 2026-01-01 to 2026-12-31); intValue drops
        // any fraction, so a sum of 1234.56 is shown as "1234".
        LocalDate jan1 = LocalDate.now().withDayOfYear(1);
        String sign = String.valueOf(StubData.sum("sign", java.util.Collections.singletonList("P0101"),
                StubData.dated("d", jan1, jan1.plusYears(1).minusDays(1))).intValue());
        assertEquals(sign, ((TextView) driver.view("tv_qianyue_num")).getText().toString());
    }

    @Test
    public void aWrongPasswordCallsOnError() {
        login("binjiang", "nope");
        assertTrue(error);
        assertFalse(success);
        // Null means no screen was started after the failed login.
        assertNull(driver.follow());
    }
}
