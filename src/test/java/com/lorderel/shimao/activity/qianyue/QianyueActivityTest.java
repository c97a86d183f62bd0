/*
 * Checks the group-level 签约 screen, and the area screen it opens, against totals recomputed from
 * SignRecords and StubData. summary checks the head of a 签约 screen for a project list and month
 * and is shared with QianyueActivityThreeTest; areas checks the three area rows and the totals
 * row. Each test sets a month with changeData and waits with driver.settle before reading, and one
 * test checks that a refresh keeps the year's month rows.
 */
package com.lorderel.shimao.activity.qianyue;

import static com.lorderel.shimao.activity.qianyue.SignRecords.amt;
import static com.lorderel.shimao.activity.qianyue.SignRecords.inMode;
import static com.lorderel.shimao.activity.qianyue.SignRecords.mkt;
import static com.lorderel.shimao.activity.qianyue.SignRecords.quota;
import static com.lorderel.shimao.activity.qianyue.SignRecords.signs;
import static com.lorderel.shimao.support.Figures.money;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.Screens.tapBar;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** 签约 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class QianyueActivityTest {
    /**
     * The project list for the group head, as returned by StubData.projectsOf(null).
     */
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfTwoMonthsAndOpensAnArea() {
        // openAs logs in and opens the 签约 menu entry, which for this user must be a
        // QianyueActivity.
        QianyueActivity screen = (QianyueActivity) driver.openAs("admin", "123456", "签约");

        // Index 2 is expected to give 2026-03, so months count from 0.
        screen.changeData(2026, 2, 0);
        driver.settle();
        summary(driver, ALL, "2026-03");
        areas("2026-03");
        assertEquals(View.VISIBLE, driver.view("ll_quyuqianyue_chart").getVisibility());

        screen.changeData(2027, 5, 0);
        driver.settle();
        summary(driver, ALL, "2027-06");
        areas("2027-06");

        // tapBar taps the 华南区域 bar and returns the intent it starts, which must carry the code A02
        // and the month.
        Intent next = tapBar(screen, driver.view("hbc_qy1"), "华南区域");
        assertEquals("A02", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2027-06", next.getStringExtra("month"));
        driver.follow();
        assertEquals(QianyueActivity_two.class, driver.current().getClass());
        assertEquals("华南区域", driver.text("tv_qyProjectName"));
        assertEquals("06月", driver.text("tv_date_time"));
        // The area screen's head must cover only A02's projects, and its list must name its two
        // projects in this order.
        summary(driver, StubData.projectsOf("A02"), "2027-06");
        assertEquals(List.of("深圳世茂前海", "广州世茂天悦"), column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));
    }

    @Test
    public void keepsTheMonthsOfTheYearShownAcrossARefresh() {
        QianyueActivity screen = (QianyueActivity) driver.openAs("admin", "123456", "签约");

        screen.changeData(2026, 12, 0);
        driver.settle();
        // The year button, after index 12, must list twelve month rows, 1月 to 12月.
        driver.click("iv_YearQianyue");
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        assertEquals(months, column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));

        // After onRefresh and settle, the list must still show the month rows under the 月份 title.
        screen.onRefresh();
        driver.settle();
        assertEquals("月份", driver.text("tv_table_name"));
        assertEquals(months, column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));
    }

    /**
     * The head of a 签约 screen for those projects and month (yyyy-MM): contracts against the
     * operating quota, the signed floor area, and the subscriptions of the month still waiting for
     * their contract at its end.
     */
    static void summary(AppDriver driver, List<String> projects, String month) {
        List<SignRecords.Deal> signs = signs(projects, month);
        double signed = amt(signs);
        // The quota runs from month to month, so it covers just that month, using each quota's
        // sign field.
        double quota = quota(projects, month, month, q -> q.sign);
        assertEquals(shown(signed), driver.text("tv_qianyue_count"));
        assertEquals(shown(quota), driver.text("tv_yunyingzhibiao"));
        // Progress is signed over quota rounded to two places half up, then times 100 cut to an
        // int: 45 over 120 gives 0.375, then 0.38, then "38%".
        assertEquals(money(signed).divide(money(quota), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue() + "%",
                driver.text("tv_progress"));
        assertEquals(Math.round(SignRecords.sum(signs, d -> d.sqm)) + "m²", driver.text("tv_qianyuemianji"));
        // A subscription counts as waiting unless a deal with k of sign or checkout, whose d is no
        // later than the month's last day, matches its p, c, amt and sqm; d is compared as a
        // string, so it must be written yyyy-MM-dd.
        String end = YearMonth.parse(month).atEndOfMonth().toString();
        List<SignRecords.Deal> closed = SignRecords.DEALS.stream()
                .filter(d -> (d.k.equals("sign") || d.k.equals("checkout")) && d.d.compareTo(end) <= 0)
                .collect(Collectors.toList());
        List<SignRecords.Deal> waiting = SignRecords.deals("subscribe", projects, month + "-01", end, false).stream()
                .filter(s -> closed.stream().noneMatch(c -> c.p.equals(s.p) && c.c.equals(s.c) && c.amt == s.amt && c.sqm == s.sqm))
                .collect(Collectors.toList());
        assertEquals(shown(amt(waiting)), driver.text("tv_daibaoleixing"));
    }

    /** The rows of the areas: marketing quota, contracts, those signed online, and the totals row. */
    private void areas(String month) {
        // Areas are listed in the fixed order that matches the codes A01, A02, A03 used below.
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));
        List<String> quotas = new ArrayList<>(), signed = new ArrayList<>(), online = new ArrayList<>();
        BigDecimal totalQuota = BigDecimal.ZERO, totalSigned = BigDecimal.ZERO;
        for (String area : new String[] {"A01", "A02", "A03"}) {
            List<String> ps = StubData.projectsOf(area);
            List<SignRecords.Deal> signs = signs(ps, month);
            BigDecimal all = BigDecimal.ZERO;
            // The signed column adds the amounts of modes hg, qb and offLine, each passed through
            // money first; the online column takes hg alone.
            for (String mode : new String[] {"hg", "qb", "offLine"}) {
                all = all.add(money(amt(signs.stream().filter(inMode(mode)).collect(Collectors.toList()))));
            }
            quotas.add(shown(mkt(ps, month, month)));
            signed.add(CommonUtils.dealMoney(all));
            online.add(shown(amt(signs.stream().filter(inMode("hg")).collect(Collectors.toList()))));
            totalQuota = totalQuota.add(money(mkt(ps, month, month)));
            totalSigned = totalSigned.add(all);
        }
        assertEquals(quotas, column(driver.list("lv_quyuqianyue_area_item"), "tv_table1"));
        assertEquals(signed, column(driver.list("lv_quyuqianyue_area_item"), "tv_table2"));
        assertEquals(online, column(driver.list("lv_quyuqianyue_area_item"), "tv_table7"));
        assertEquals(CommonUtils.dealMoney(totalQuota), driver.text("tv_1"));
        assertEquals(CommonUtils.dealMoney(totalSigned), driver.text("tv_2"));
        // The totals-row rate uses the same two-place half-up rounding, times 100 and cut to an
        // int, as the head progress.
        assertEquals(totalSigned.divide(totalQuota, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue() + "%",
                driver.text("tv_3"));
    }
}
