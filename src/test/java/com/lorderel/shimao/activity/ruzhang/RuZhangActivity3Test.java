/*
 * Starts RuZhangActivity3 directly as admin, with the extras an area bar sends, and checks that
 * the month from the extras is shown. It then picks another month and taps a project bar. The
 * tap's Intent carries the project id and a zero-padded month, and following it opens that
 * project's own 入账 figures.
 */
package com.lorderel.shimao.activity.ruzhang;

import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.Screens.tapBar;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 入账 RuZhangActivity3, started with an area as its own bars start it, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RuZhangActivity3Test {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheMonthOfItsExtrasThenTheChosenMonthAndOpensAProject() {
        driver.loginAs("admin", "123456");
        // The month extra "2026-3" has no leading zero, yet the screen still shows "3月" and the
        // March figures.
        RuZhangActivity3 screen = driver.start(RuZhangActivity3.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "A02").putExtra(Constants.BUNDLE_INFO_2, "华南区域").putExtra("month", "2026-3"));
        assertEquals("华南区域", driver.text("tv_rzProjectName"));
        assertEquals("3月", driver.text("tv_date_time"));
        new Entries(StubData.projectsOf("A02"), 2026, 3).assertHead(driver, false);

        // 8 is read back as September 2026, and the name list then holds exactly the two projects
        // of A02 in the order asserted.
        screen.changeData(2026, 8, 0);
        driver.settle();
        new Entries(StubData.projectsOf("A02"), 2026, 9).assertHead(driver, false);
        assertEquals(List.of("深圳世茂前海", "广州世茂天悦"), column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1"));

        // tapBar returns the Intent the bar starts, and the test checks it before driver.follow
        // opens it.
        Intent next = tapBar(screen, driver.view("hbc_ruzhang2"), "广州世茂天悦");
        assertEquals("P0202", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026-09", next.getStringExtra("month"));
        driver.follow();
        assertEquals("广州世茂天悦", driver.text("tv_rzProjectName"));
        new Entries(List.of("P0202"), 2026, 9).assertHead(driver, false);
    }
}
