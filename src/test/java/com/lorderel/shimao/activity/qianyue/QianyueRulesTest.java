/*
 * Checks two rules of the 签约 screens against the stub server. An area user who asks for another
 * area gets the server's refusal as a toast and an empty total, while "2026-3" is read as
 * "2026-03". A month with no quotas or contracts shows zeroed figures, and every chart and table
 * section is gone.
 */
package com.lorderel.shimao.activity.qianyue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the 签约 screens rest on: the user's scope, the month's forms, an empty month. */
@RunWith(RobolectricTestRunner.class)
public class QianyueRulesTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void anAreaUserSeesOnlyItsAreaAndAMonthMeansTheSameWithOrWithoutItsZero() {
        driver.loginAs("huadong", "hd2026");
        // A02 lies outside the huadong user's area, so the screen is expected to show the refusal
        // toast instead of any figures.
        driver.start(QianyueActivity_two.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "A02").putExtra(Constants.BUNDLE_INFO_2, "华南区域").putExtra("month", "2026-03"));
        assertEquals("无权查看该区域", driver.latestToast());
        assertEquals("", driver.text("tv_qianyue_count"));

        // With no area extra, the summary checked is A01's, the user's own area, and the unpadded
        // month must give the same figures as "2026-03".
        driver.start(QianyueActivity_two.class, new Intent().putExtra("month", "2026-3"));
        QianyueActivityTest.summary(driver, StubData.projectsOf("A01"), "2026-03");
    }

    @Test
    public void aMonthWithoutQuotasOrContractsShowsZerosAndHidesItsSections() {
        QianyueActivity screen = (QianyueActivity) driver.openAs("admin", "123456", "签约");
        // Month index 0 of 2030 is January, a month the test expects to hold no records. The rate
        // must read "--%" there rather than a number.
        screen.changeData(2030, 0, 0);
        driver.settle();
        assertEquals("0.00", driver.text("tv_qianyue_count"));
        assertEquals("--%", driver.text("tv_progress"));
        assertEquals("0m²", driver.text("tv_qianyuemianji"));
        assertEquals("0%", driver.text("tv_3"));
        Screens.assertGone(driver, "ll_quyuqianyue_chart", "ll_quyuqianyue_table", "ll_qyrz_ll_chart",
                "ll_qyYeTai_chart", "ll_qyXiaoshou_chart", "vbc_qy", "twb_qy");
        // Clicking the table icon must leave the table hidden when there are no rows to show.
        driver.click("iv_quyuqianyue");
        assertEquals(View.GONE, driver.view("ll_quyuqianyue_table").getVisibility());
    }
}
