/*
 * Checks the group 阶段报 screen in day, week and month modes, and its full-screen table, against
 * figures that Stages sums from the stub deals, quotas and supply batches. Group rows of the
 * expandable sign and payment tables are read through Stages.group and Stages.child. Week and
 * month modes are chosen with pCircleWeek and pCircleMonth before the date is changed. The
 * full-screen page is reached by clicking iv_quanping and following the Intent. Two more tests
 * cover a day without records and a full-screen page started with an empty list.
 */
package com.lorderel.shimao.activity.jieduanbao;

import static com.lorderel.shimao.activity.jieduanbao.Stages.deals;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** 阶段报 of the group (user type 1): day, week and month, and its full-screen table, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JieDuanBaoActivityTest {
    /**
     * The whole group and the areas A02 and A03, used to build the expected group rows.
     */
    private static final List<String> ALL = StubData.projectsOf(null);
    private static final List<String> A02 = StubData.projectsOf("A02");
    private static final List<String> A03 = StubData.projectsOf("A03");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfADayAWeekAndAMonthAndTheFullTable() {
        JieDuanBaoActivity screen = (JieDuanBaoActivity) driver.openAs("admin", "123456", "阶段报");
        LocalDate today = LocalDate.now();
        assertEquals(shown(deals("sign", ALL, today, today)), driver.text("tv_qianyue_amt"));
        assertEquals(shown(deals("payment", ALL, today, today)), driver.text("tv_huikuan_amt"));

        // Month and day both count from zero here: (2026, 4, 21) selects 22 May 2026.
        screen.changeData(2026, 4, 21);
        driver.settle();
        LocalDate day = LocalDate.of(2026, 5, 22);
        assertEquals(shown(deals("sign", ALL, day, day)), driver.text("tv_qianyue_amt"));
        // Group row 2 is 北方区域 (A03). Its five cells are its name, then that day's subscriptions,
        // signings, checkouts and supplied value.
        assertEquals(List.of("北方区域", shown(deals("subscribe", A03, day, day)), shown(deals("sign", A03, day, day)),
                shown(deals("checkout", A03, day, day)), shown(Stages.supplied(A03, day, day))),
                Stages.group(table("exLv_qianyue"), 2));
        assertEquals(shown(Stages.supplied(ALL, day, day)), driver.text("tv_jdbqy_total4"));
        assertEquals(shown(deals("payment", ALL, day, day)), driver.text("tv_jdbhk_total1"));
        // tv_jdbhk_total2 holds only the payments of type 一次性付款.
        assertEquals(shown(deals("payment", ALL, day, day, "一次性付款")), driver.text("tv_jdbhk_total2"));

        driver.click("pCircleWeek");
        assertEquals("周报", driver.text("tv_title_name"));
        // As the expected Monday and Sunday show, week 20 selects 18 to 24 May 2026.
        screen.changeData(2026, 20, 0);
        driver.settle();
        LocalDate monday = LocalDate.of(2026, 5, 18), sunday = LocalDate.of(2026, 5, 24);
        assertEquals(shown(deals("sign", ALL, monday, sunday)), driver.text("tv_qianyue_amt"));
        assertEquals(shown(deals("subscribe", ALL, monday, sunday)), driver.text("tv_jdbqy_total1"));
        // Cell 1 of group row 1 (华南区域) is A02's payments over that week.
        assertEquals(shown(deals("payment", A02, monday, sunday)), Stages.group(table("exLv_huikuan"), 1).get(1));

        driver.click("pCircleMonth");
        assertEquals(View.VISIBLE, driver.view("iv_quanping").getVisibility());
        // Month mode with 4 selects May 2026. Sign totals run year-to-date from 1 January to 31
        // May, while quotas cover the whole year.
        screen.changeData(2026, 4, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), may = LocalDate.of(2026, 5, 1), end = LocalDate.of(2026, 5, 31);
        double sign = deals("sign", ALL, jan, end), quota = Stages.quota("sign", ALL, 2026);
        assertEquals(shown(sign), driver.text("tv_qianyue_amt"));
        assertEquals(shown(quota), driver.text("tv_jdbqy_total1"));
        // The rate is sign/quota rounded half-up to two decimals, then moved two places and cut to
        // an int. For example, 3/7 = 0.4286 becomes 0.43 and is shown as 签约 43%.
        assertEquals("签约 " + BigDecimal.valueOf(sign).divide(BigDecimal.valueOf(quota), 2, RoundingMode.HALF_UP)
                .movePointRight(2).intValue() + "%", driver.text("tv_qianyue_rate"));
        // Group 1 (华南区域) holds A02's yearly quota, year-to-date signings, wholePercent of the two,
        // and year-to-date subscriptions.
        assertEquals(List.of("华南区域", shown(Stages.quota("sign", A02, 2026)), shown(deals("sign", A02, jan, end)),
                Stages.wholePercent(deals("sign", A02, jan, end), Stages.quota("sign", A02, 2026)),
                shown(deals("subscribe", A02, jan, end))), Stages.group(table("exLv_qianyue"), 1));
        // Child 1 of group 2 is 天津世茂鲁能 (P0302); its cell 2 holds that project's year-to-date
        // signings.
        assertEquals("天津世茂鲁能", Stages.child(table("exLv_qianyue"), 2, 1).get(0));
        assertEquals(shown(deals("sign", List.of("P0302"), jan, end)), Stages.child(table("exLv_qianyue"), 2, 1).get(2));
        // In month mode, tv_jdbhk_total1 holds the year's payment quota of all projects.
        assertEquals(shown(Stages.quota("payment", ALL, 2026)), driver.text("tv_jdbhk_total1"));
        assertEquals(shown(deals("checkout", ALL, jan, end)), driver.text("tv_jdbhk_total4"));

        driver.click("iv_quanping");
        driver.follow();
        assertEquals(JieDuanBaoFullScreen1.class, driver.current().getClass());
        // The left part of the full table lists the three areas in code order.
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), Stages.fullScreenNames(table("exlv_jdbFs_Left")));
        assertEquals(shown(quota), driver.text("tv_jdbFs_details1"));
        // details2 is May's supplied value and details3 the year-to-date supplied value.
        assertEquals(shown(Stages.supplied(ALL, may, end)), driver.text("tv_jdbFs_details2"));
        assertEquals(shown(Stages.supplied(ALL, jan, end)), driver.text("tv_jdbFs_details3"));
        assertEquals(shown(sign), driver.text("tv_jdbFs_details5"));
        assertEquals(shown(deals("sign", ALL, may, end)), driver.text("tv_jdbFs_details9"));
        assertEquals(shown(deals("subscribe", ALL, jan, end)), driver.text("tv_jdbFs_details12"));
        LocalDate first = LocalDate.of(2025, 1, 1);
        // details18 is subscriptions minus signings counted from 1 January 2025 to 31 May 2026, a
        // longer range than the other cells use.
        assertEquals(shown(deals("subscribe", ALL, first, end) - deals("sign", ALL, first, end)), driver.text("tv_jdbFs_details18"));
    }

    @Test
    public void aDayWithoutRecordsHidesBothTables() {
        JieDuanBaoActivity screen = (JieDuanBaoActivity) driver.openAs("admin", "123456", "阶段报");
        // (2024, 5, 9) selects 10 June 2024, a day without records: both tables must be hidden and
        // the totals must read 0.00.
        screen.changeData(2024, 5, 9);
        driver.settle();
        assertEquals("0.00", driver.text("tv_qianyue_amt"));
        assertEquals("0.00", driver.text("tv_huikuan_amt"));
        assertEquals(View.GONE, driver.view("ll_jdbQianyue").getVisibility());
        assertEquals(View.GONE, driver.view("ll_huikuan").getVisibility());
        assertEquals("0.00", driver.text("tv_jdbqy_total2"));
    }

    @Test
    public void theFullTableOfAMonthNotYetLoadedShowsZeroRates() {
        // The full-screen page is started directly with an empty area list, and its rate cells
        // must still read 0.00%.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieDuanBaoFullScreen1.class)
                .putExtra(Constants.BUNDLE_INFO_1, new ArrayList<SignInfoAreaForMonth>());
        driver.start(JieDuanBaoFullScreen1.class, intent);
        assertEquals("0.00%", driver.text("tv_jdbFs_details6"));
        assertEquals("0.00%", driver.text("tv_jdbFs_details17"));
    }

    /**
     * Every table read in this class is an ExpandableListView; the cast fails otherwise.
     */
    private ExpandableListView table(String id) {
        return (ExpandableListView) driver.view(id);
    }
}
