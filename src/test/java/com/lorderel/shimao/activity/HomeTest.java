/*
 * Tests the Home dashboard after login against totals computed from the stub data with
 * StubData.sum, projectsOf and dated. An area user (huadong) sees yearly sign, payment and
 * subscribe totals for area A01's projects, plus three daily columns that end today. The admin,
 * after switching to the month circle, sees the last three months across all projects. Other tests
 * check that menu and home taps open the report class for the user's type, and that logging out
 * makes the next splash go to login. Each test logs in anew through AppDriver.
 */
package com.lorderel.shimao.activity;

import static com.lorderel.shimao.support.StubData.dated;
import static com.lorderel.shimao.support.StubData.sum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorderel.shimao.activity.qianyue.QianyueActivity_three;
import com.lorderel.shimao.activity.qianyue.QianyueActivity_two;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** The home dashboard of a logged-in user, its period switch, its menu and the log-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void homeShowsTheAreaUsersYearTotalsAndTheLastThreeDays() {
        driver.loginAs("huadong", "hd2026");
        // Lets the delayed work run for 1500 ms so the numbers are shown before they are read.
        driver.advance(1500);
        List<String> area = StubData.projectsOf("A01");
        LocalDate today = LocalDate.now();
        LocalDate jan1 = today.withDayOfYear(1);
        // Adding a year and going back a day gives Dec 31 in any year; for example, 2028-01-01
        // becomes 2029-01-01 and then 2028-12-31.
        LocalDate dec31 = jan1.plusYears(1).minusDays(1);
        // Yearly totals are shown as whole numbers, while the daily cells below go through
        // dealMoney.
        assertEquals(String.valueOf(sum("sign", area, dated("d", jan1, dec31)).intValue()), driver.text("tv_qianyue_num"));
        assertEquals(String.valueOf(sum("payment", area, dated("d", jan1, dec31)).intValue()), driver.text("tv_huikuan_num"));
        assertEquals(String.valueOf(sum("subscribe", area, dated("d", jan1, dec31)).intValue()), driver.text("tv_rengou_num"));
        // The third column is today, shown as month and day: "2026-06-15".substring(5) gives
        // "06-15".
        assertEquals(today.toString().substring(5), driver.text("tv_date_3"));
        assertEquals(CommonUtils.dealMoney(sum("sign", area, dated("d", today, today))), driver.text("tv_qianyue_3"));
        // The first column is two days back, so the columns run from oldest to newest.
        assertEquals(CommonUtils.dealMoney(sum("subscribe", area, dated("d", today.minusDays(2), today.minusDays(2)))),
                driver.text("tv_rengou_1"));
        assertEquals(View.GONE, driver.view("tv_ruzhang_1").getVisibility());
    }

    @Test
    public void monthCircleShowsTheLastThreeMonthsWithEntries() {
        driver.loginAs("admin", "123456");
        driver.click("pCircleMonth");
        // Null selects the projects of every area, matching the admin's view.
        List<String> all = StubData.projectsOf(null);
        YearMonth month = YearMonth.now();
        // The month label is zero-padded, so June is shown as "06月".
        assertEquals(String.format("%02d月", month.getMonthValue()), driver.text("tv_date_3"));
        assertEquals(CommonUtils.dealMoney(sum("payment", all, dated("d", month.atDay(1), month.atEndOfMonth()))),
                driver.text("tv_huikuan_3"));
        YearMonth before = month.minusMonths(1);
        // The ruzhang figure is dated by the "ed" field rather than "d", here for the previous
        // month's column.
        assertEquals(CommonUtils.dealMoney(sum("payment", all, dated("ed", before.atDay(1), before.atEndOfMonth()))),
                driver.text("tv_ruzhang_2"));
        assertEquals(View.VISIBLE, driver.view("tv_ruzhang_2").getVisibility());
    }

    @Test
    public void menuAndHomeTapsOpenTheReportOfTheUsersType() {
        driver.loginAs("huadong", "hd2026");
        // The user's type decides which report class opens: huadong gets QianyueActivity_two, and
        // binjiang, from the home tile, gets QianyueActivity_three.
        assertTrue(driver.openMenu("签约") instanceof QianyueActivity_two);

        assertTrue(driver.openFromHomeAs("binjiang", "bj2026", "ll_qianyue") instanceof QianyueActivity_three);
    }

    @Test
    public void logOutForgetsTheUserAndReturnsToLogin() {
        driver.loginAs("huadong", "hd2026");
        // The log-out button is reached through the right-hand menu.
        driver.click("iv_right_menu");
        driver.click("tv_login_out");
        assertTrue(driver.follow() instanceof LoginActivity);
        // A splash that runs after the log-out must go to login again, which shows the stored user
        // was dropped.
        driver.start(SplashActivity.class, null);
        driver.advance(2100);
        assertTrue(driver.follow() instanceof LoginActivity);
    }
}
