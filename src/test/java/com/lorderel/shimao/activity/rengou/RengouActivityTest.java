/*
 * Tests the group 认购 screen as the admin user, over every project. It checks the current month's
 * top figures, then March 2026 per area with subscriptions, check-outs and net. It toggles between
 * chart and table, switches to the whole of 2027 and taps an area bar into the area screen. A
 * second test expects a month with no records to show zeros and hide every section. Expected
 * figures are sums from StubData.deals, formatted by Figures.
 */
package com.lorderel.shimao.activity.rengou;

import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Figures.whole;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static com.lorderel.shimao.support.StubData.sum;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** 认购 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RengouActivityTest {
    /**
     * projectsOf(null) yields every project, the scope of a group user.
     */
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfAMonthAndOfAYearAndOpensAnArea() {
        RengouActivity screen = (RengouActivity) driver.openAs("admin", "123456", "认购");
        YearMonth now = YearMonth.now();
        totals(ALL, now.atDay(1), now.atEndOfMonth());

        // Index 2 is March, so the range is 2026-03-01 to 2026-03-31.
        screen.changeData(2026, 2, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2026, 3, 1), to = LocalDate.of(2026, 3, 31);
        totals(ALL, from, to);
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), column(driver.list("lv_quyurengou_areaname"), "tv_table1"));
        List<String> subs = new ArrayList<>(), refunds = new ArrayList<>(), net = new ArrayList<>();
        // Areas are checked in the order A01, A02, A03, matching the name column. The net is
        // worked out before formatting, so subscriptions of 100.00 and check-outs of 30.00 show
        // 70.00.
        for (String area : new String[] {"A01", "A02", "A03"}) {
            List<String> ps = StubData.projectsOf(area);
            double s = amt(deals("subscribe", ps, from, to)), c = amt(deals("checkout", ps, from, to));
            subs.add(shown(s));
            refunds.add(shown(c));
            net.add(shown(s - c));
        }
        AdapterView<?> rows = driver.list("lv_quyurengou_area_item");
        assertEquals(subs, column(rows, "tv_table5"));
        assertEquals(refunds, column(rows, "tv_table4"));
        assertEquals(net, column(rows, "tv_table1"));
        // tv_15 holds the group-wide subscription total for the month.
        assertEquals(shown(amt(deals("subscribe", ALL, from, to))), driver.text("tv_15"));
        // Clicking the icon shows the table and hides the bar chart. The test clicks again after
        // the year switch so that the chart is back and its bar can be tapped.
        driver.click("iv_quyurengou");
        assertEquals(View.VISIBLE, driver.view("ll_quyurengou_table").getVisibility());
        assertEquals(View.GONE, driver.view("horizontalBarChartRengou1").getVisibility());

        // Passing 12 selects the whole of 2027. from and to are updated so that the area screen's
        // total is checked over that year.
        screen.changeData(2027, 12, 0);
        driver.settle();
        from = LocalDate.of(2027, 1, 1);
        to = LocalDate.of(2027, 12, 31);
        totals(ALL, from, to);

        driver.click("iv_quyurengou");
        Intent next = Screens.tapBar(screen, driver.view("horizontalBarChartRengou1"), "华南区域");
        assertEquals("A02", next.getStringExtra(Constants.BUNDLE_INFO_1));
        // A year drill-down carries the year as its only period extra, and the area screen shows
        // it as its last two digits followed by 年.
        assertEquals("2027", next.getStringExtra("year"));
        driver.follow();
        assertEquals(RengouActivity2.class, driver.current().getClass());
        assertEquals("华南区域", driver.text("tv_rgAreaName"));
        assertEquals("27年", driver.text("tv_date_time"));
        List<JsonObject> subs2 = deals("subscribe", StubData.projectsOf("A02"), from, to);
        assertEquals(shown(amt(subs2)), driver.text("tv_cancelpurchase_data"));
        // After the tap the area screen lists A02's projects, not the logged-in user's.
        assertEquals(List.of("深圳世茂前海", "广州世茂天悦"), column(driver.list("lv_quyurengou_areaname"), "tv_table1"));
    }

    @Test
    public void aMonthWithoutRecordsHidesEverySection() {
        RengouActivity screen = (RengouActivity) driver.openAs("admin", "123456", "认购");
        // Index 4 with 2024 is May 2024, a month the test expects to have no subscriptions at all.
        screen.changeData(2024, 4, 0);
        driver.settle();
        assertEquals("0.00", driver.text("tv_total_data"));
        assertEquals("0m²", driver.text("tv_leijimianji"));
        Screens.assertGone(driver, "horizontalBarChartRengou1", "ll_quyurengou_table", "ll_renzhengzhuanqian_chart",
                "ll_renzhengzhuanqian_table", "ll_weiqianyue_chart", "ll_weiqianyue_table", "ll_agingInfo",
                "ll_zhangling_table");
        // Clicking the icon on an empty month must leave the table hidden.
        driver.click("iv_quyurengou");
        assertEquals(View.GONE, driver.view("ll_quyurengou_table").getVisibility());
        assertEquals("总金额：  0.00", driver.text("tv_rengouzhangling_total"));
    }

    /** The subscriptions of the projects from..to and their floor area, as the top shows them. */
    private void totals(List<String> projects, LocalDate from, LocalDate to) {
        // The group screen shows its amount in tv_total_data, where the area and project screens
        // use tv_cancelpurchase_data.
        List<JsonObject> subs = deals("subscribe", projects, from, to);
        assertEquals(shown(amt(subs)), driver.text("tv_total_data"));
        assertEquals(whole(sum(subs, "sqm")) + "m²", driver.text("tv_leijimianji"));
    }
}
