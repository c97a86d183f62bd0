/*
 * Checks two rules of the 入账 screens. First, scope: a project user sees only its own project, and
 * an area user is refused another area. Second, a year with no records shows zeros and keeps its
 * chart and table sections hidden, even after the toggle is tapped.
 */
package com.lorderel.shimao.activity.ruzhang;

import static com.lorderel.shimao.support.Screens.column;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules the 入账 screens rest on: the user's scope and a period without records. */
@RunWith(RobolectricTestRunner.class)
public class RuzhangRulesTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void aProjectUserSeesItsProjectAndAnAreaUserNoOtherArea() {
        // The screen is cast only to TitleBarActivity; whether the Home tile opened
        // RuZhangActivity2 is passed on as the assertHead flag.
        TitleBarActivity screen = (TitleBarActivity) driver.openFromHomeAs("binjiang", "bj2026", "ll_ruzhang");
        screen.changeData(2026, 3, 0);
        driver.settle();
        new Entries(List.of("P0101"), 2026, 4).assertHead(driver, screen instanceof RuZhangActivity2);
        assertEquals(List.of("上海世茂滨江"), column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1"));

        driver.loginAs("huadong", "hd2026");
        // The screen is started directly for area A03 while logged in as the A01 area user. The
        // refusal shows a toast and leaves tv_rz_count empty.
        driver.start(RuZhangActivity2.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "A03").putExtra(Constants.BUNDLE_INFO_2, "北方区域").putExtra("month", "2026-04"));
        assertEquals("无权查看该区域", driver.latestToast());
        assertEquals("", driver.text("tv_rz_count"));
    }

    @Test
    public void aYearWithoutRecordsShowsZerosAndHidesItsSections() {
        RuZhangActivity screen = (RuZhangActivity) driver.openFromHomeAs("admin", "123456", "ll_ruzhang");
        screen.changeData(2030, 1, 0);
        driver.settle();
        assertEquals("0.00", driver.text("tv_rz_count"));
        assertEquals("0.00", driver.text("tv_rz_quota"));
        assertEquals("0%", driver.text("tv_rate"));
        assertEquals("0", driver.text("tv_4"));
        Screens.assertGone(driver, "ll_qyrz_chart", "ll_qyrz_table", "ll_qyrz_ll_chart", "ll_qyrz_ll_table");
        // With nothing to show, tapping the toggle icon leaves the table hidden.
        driver.click("iv_quyuruzhang");
        assertEquals(View.GONE, driver.view("ll_qyrz_table").getVisibility());
    }
}
