/*
 * Logs in as admin, opens the group 入账 screen from Home and checks its headline, title and area
 * table for a half-year month and then a whole-year month. It then taps an area bar and checks the
 * RuZhangActivity2 that opens. The static helpers rows and nameList recompute the expected table
 * from the Entries of each row's projects, and RuZhangActivity2Test reuses them.
 */
package com.lorderel.shimao.activity.ruzhang;

import static com.lorderel.shimao.support.Figures.money;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.Screens.tapBar;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 入账 of the group (user type 1), opened from the Home tile, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RuZhangActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfTheHalfYearAndOfTheYearAndOpensAnArea() {
        RuZhangActivity screen = (RuZhangActivity) driver.openFromHomeAs("admin", "123456", "ll_ruzhang");

        // 2 is read back as March 2026, which the title places in the half year.
        screen.changeData(2026, 2, 0);
        driver.settle();
        new Entries(StubData.projectsOf(null), 2026, 3).assertHead(driver, true);
        assertEquals("上半年动态入账额", driver.text("tv_title_1"));
        rows(driver, areas(), 2026, 3);

        // 8 is read back as September, and the title turns to the whole year.
        screen.changeData(2026, 8, 0);
        driver.settle();
        new Entries(StubData.projectsOf(null), 2026, 9).assertHead(driver, true);
        assertEquals("全年动态入账额", driver.text("tv_title_1"));
        rows(driver, areas(), 2026, 9);

        // The bar's Intent carries the area id and the month zero-padded as "2026-09", and the
        // opened screen shows "09月".
        Intent next = tapBar(screen, driver.view("hbc_ruzhang"), "华东区域");
        assertEquals("A01", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026-09", next.getStringExtra("month"));
        driver.follow();
        assertEquals(RuZhangActivity2.class, driver.current().getClass());
        assertEquals("华东区域", driver.text("tv_rzProjectName"));
        assertEquals("09月", driver.text("tv_date_time"));
        new Entries(StubData.projectsOf("A01"), 2026, 9).assertHead(driver, true);
        assertEquals("全年动态入账额", driver.text("tv_title_1"));
    }

    /**
     * Areas in their listing order before sorting; rows uses this order to settle ties.
     */
    private static Map<String, List<String>> areas() {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        rows.put("华东区域", StubData.projectsOf("A01"));
        rows.put("华南区域", StubData.projectsOf("A02"));
        rows.put("北方区域", StubData.projectsOf("A03"));
        return rows;
    }

    /**
     * The rows of the 入账 table, the largest entries first: payments received and entered up to
     * the month, entries and plan of the half or whole year; and the totals row.
     */
    static void rows(AppDriver driver, Map<String, List<String>> rows, int year, int month) {
        // Insertion order is kept so that names with equal entered amounts stay in the map's
        // order, since List.sort is stable.
        Map<String, Entries> byName = new LinkedHashMap<>();
        rows.forEach((name, ps) -> byName.put(name, new Entries(ps, year, month)));
        List<String> names = new ArrayList<>(byName.keySet());
        // Largest entered amount first, the order the screen lists its names in.
        names.sort(Comparator.comparing((String n) -> money(byName.get(n).entered)).reversed());
        assertEquals(names, column(driver.list(nameList(driver)), "tv_table1"));
        List<String> received = new ArrayList<>(), entered = new ArrayList<>();
        // Running totals for received (r), entered (e), plan (p) and entered up to the month (c).
        // They are added as exact BigDecimals and only formatted for the totals-row checks.
        BigDecimal r = BigDecimal.ZERO, e = BigDecimal.ZERO, p = BigDecimal.ZERO, c = BigDecimal.ZERO;
        for (String n : names) {
            Entries x = byName.get(n);
            received.add(CommonUtils.dealMoney(money(x.received)));
            entered.add(CommonUtils.dealMoney(money(x.entered)));
            r = r.add(money(x.received));
            e = e.add(money(x.entered));
            p = p.add(money(x.plan));
            c = c.add(money(x.enteredToMonth));
        }
        assertEquals(received, column(driver.list("lv_quyuhuikuan_area_item"), "tv_table1"));
        assertEquals(entered, column(driver.list("lv_quyuhuikuan_area_item"), "tv_table2"));
        assertEquals(CommonUtils.dealMoney(r), driver.text("tv_1"));
        assertEquals(CommonUtils.dealMoney(e), driver.text("tv_2"));
        assertEquals(CommonUtils.dealMoney(p), driver.text("tv_3"));
        // Entered over plan is rounded to two places HALF_UP, then shown as a whole percent. For e
        // = 45 and p = 120 this gives 0.375, then 0.38, then 38.00, then "38%". The plan total
        // must be non-zero, because BigDecimal.divide throws on a zero divisor.
        assertEquals(e.divide(p, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue() + "%", driver.text("tv_4"));
        assertEquals(CommonUtils.dealMoney(c), driver.text("tv_5"));
    }

    /** The list of the rows' names: its id differs between the group screen and the others. */
    private static String nameList(AppDriver driver) {
        // The id is chosen from the activity shown at call time, so one helper serves the group
        // screen and the area screens.
        return driver.current() instanceof RuZhangActivity ? "lv_quyuruzhangname" : "lv_quyuhuikuan_areaname";
    }
}
