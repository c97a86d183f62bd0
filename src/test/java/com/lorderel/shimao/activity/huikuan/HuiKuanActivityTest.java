/*
 * Checks the group-level 回款 screen for user type 1 against figures summed from the stub data. It
 * covers the current month, March 2026 by area and by mortgage type, the year 2026 with its month
 * list, and a tap through to an area. A second test picks a year without records and expects zero
 * figures and hidden sections. headline, shared with the area and project tests, compares the top
 * figures of any 回款 screen with the payments and quotas of a list of projects over a date range.
 */
package com.lorderel.shimao.activity.huikuan;

import static com.lorderel.shimao.support.Figures.percent;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static com.lorderel.shimao.support.StubData.is;
import static com.lorderel.shimao.support.StubData.quota;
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

/** 回款 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HuiKuanActivityTest {
    /**
     * projectsOf(null) yields every project, which is the scope of the group user.
     */
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfAMonthAndTheMonthsOfAYearAndOpensAnArea() {
        HuiKuanActivity screen = (HuiKuanActivity) driver.openAs("admin", "123456", "回款");
        YearMonth now = YearMonth.now();
        headline(driver, ALL, now.atDay(1), now.atEndOfMonth());

        // The month counts from zero: 2 selects March 2026, so the range is 1 to 31 March.
        screen.changeData(2026, 2, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2026, 3, 1), to = LocalDate.of(2026, 3, 31);
        headline(driver, ALL, from, to);
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1"));
        List<String> quota = new ArrayList<>(), paid = new ArrayList<>(), rate = new ArrayList<>();
        // Rows are expected in area code order A01, A02, A03, matching the area names above. Each
        // row holds that area's March quota, its March payments and percent of the two.
        for (String area : new String[] {"A01", "A02", "A03"}) {
            List<String> ps = StubData.projectsOf(area);
            double q = quota("payment", ps, "2026-03", "2026-03"), p = amt(deals("payment", ps, from, to));
            quota.add(shown(q));
            paid.add(shown(p));
            rate.add(percent(p, q) + "%");
        }
        AdapterView<?> rows = driver.list("lv_quyuhuikuan_area_item");
        assertEquals(quota, column(rows, "tv_table1"));
        assertEquals(paid, column(rows, "tv_table2"));
        assertEquals(rate, column(rows, "tv_table3"));
        // Mortgage rows are 公积金贷款 then 商业按揭; row 1 must hold the payments of all projects whose
        // pay is 商业按揭.
        assertEquals(List.of("公积金贷款", "商业按揭"), column(driver.list("lv_hkMortgage"), "tv_table1"));
        assertEquals(shown(amt(deals("payment", ALL, from, to, is("pay", "商业按揭")))), column(driver.list("lv_hkMortgage"), "tv_table2").get(1));

        // 12 selects the whole year 2026, so the range becomes 1 January to 31 December, and
        // quotas run from 2026-01 to 2026-12.
        screen.changeData(2026, 12, 0);
        driver.settle();
        from = LocalDate.of(2026, 1, 1);
        to = LocalDate.of(2026, 12, 31);
        headline(driver, ALL, from, to);
        assertEquals(View.VISIBLE, driver.view("iv_YearRecPaymentTotal").getVisibility());
        // This toggle replaces the area list with a 12-row month list; row 4 is 5月, with its May
        // payments in tv_table2.
        driver.click("iv_YearRecPaymentTotal");
        assertEquals(12, driver.list("lv_quyuhuikuan_areaname").getCount());
        assertEquals("5月", column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1").get(4));
        assertEquals(shown(amt(deals("payment", ALL, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31)))),
                column(driver.list("lv_quyuhuikuan_area_item"), "tv_table2").get(4));
        // Clicked a second time before the chart bar is tapped below.
        driver.click("iv_YearRecPaymentTotal");

        // The bar of 北方区域 must yield an Intent carrying area code A03.
        Intent next = Screens.tapBar(screen, driver.view("hbc_huikuan"), "北方区域");
        assertEquals("A03", next.getStringExtra(Constants.BUNDLE_INFO_1));
        driver.follow();
        assertEquals(HuiKuanActivity2.class, driver.current().getClass());
        assertEquals("北方区域", driver.text("tv_hkProjectName"));
        // The area screen shows the year as 26年 and keeps the whole-year range, now for A03's
        // projects only.
        assertEquals("26年", driver.text("tv_date_time"));
        headline(driver, StubData.projectsOf("A03"), from, to);
        assertEquals(List.of("北京世茂天宸", "天津世茂鲁能"), column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1"));
    }

    @Test
    public void aYearWithoutRecordsShowsNothingCollected() {
        HuiKuanActivity screen = (HuiKuanActivity) driver.openAs("admin", "123456", "回款");
        // The stub data has no records in 2024, so the totals read 0.00 and the rate reads 0%.
        screen.changeData(2024, 12, 0);
        driver.settle();
        assertEquals("0.00", driver.text("tv_hk_count"));
        assertEquals("0%", driver.text("tv_rate"));
        assertEquals("0.00", driver.text("tv_hk_receivable"));
        // Every chart and table section must be gone when there is nothing to show.
        Screens.assertGone(driver, "ll_qyhk_chart", "ll_qyhk_table", "ll_qyhk_ys_chart", "ll_hkType_chart", "twbc_hk",
                "ll_hkMortgage_chart");
        // With no data, clicking the table toggle still leaves the table hidden.
        driver.click("iv_quyuhuikuan");
        assertEquals(View.GONE, driver.view("ll_qyhk_table").getVisibility());
    }

    /** The payments of the projects from..to against their quota, as the top of a 回款 screen shows them. */
    static void headline(AppDriver driver, List<String> projects, LocalDate from, LocalDate to) {
        // Payments are summed from from to to inclusive. The quota covers the months from
        // YearMonth(from) to YearMonth(to), for example 2026-01 to 2026-12 for a year view, or
        // 2026-03 to 2026-03 for a month view.
        List<JsonObject> paid = deals("payment", projects, from, to);
        double quota = quota("payment", projects, YearMonth.from(from).toString(), YearMonth.from(to).toString());
        assertEquals(shown(amt(paid)), driver.text("tv_hk_count"));
        assertEquals(shown(quota), driver.text("tv_hk_quota"));
        // The rate text is Figures.percent of the same paid and quota values, with a % sign added.
        assertEquals(percent(amt(paid), quota) + "%", driver.text("tv_rate"));
        // Cash counts payments with pay 一次性付款. Mortgage uses the negated predicate, so it counts
        // every other payment, and cash plus mortgage covers all payments.
        assertEquals(shown(amt(deals("payment", projects, from, to, is("pay", "一次性付款")))), driver.text("tv_hk_cash"));
        assertEquals(shown(amt(deals("payment", projects, from, to, is("pay", "一次性付款").negate()))),
                driver.text("tv_hk_mortgage"));
    }
}
