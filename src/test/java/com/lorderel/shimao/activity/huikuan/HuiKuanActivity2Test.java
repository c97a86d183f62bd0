/*
 * Drives the area-level 回款 screen as an area user who opens it from a Home tile, and checks each
 * figure against sums worked out from the same stub data the server serves. The test checks the
 * current month, moves the date picker to a month and compares per-project payments, then moves
 * again and taps a chart bar. It follows the Intent from that tap to the project screen and checks
 * its consultant table. headline from HuiKuanActivityTest checks the top figures on both screens.
 */
package com.lorderel.shimao.activity.huikuan;

import static com.lorderel.shimao.activity.huikuan.HuiKuanActivityTest.headline;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static com.lorderel.shimao.support.StubData.is;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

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

/** 回款 of an area user (type 2, area A01), opened by a tap on Home, and its drill-down to a project. */
@RunWith(RobolectricTestRunner.class)
public class HuiKuanActivity2Test {
    /**
     * Project codes of area A01 in stub order; the loop below expects the screen's rows in this
     * same order.
     */
    private static final List<String> A01 = StubData.projectsOf("A01");
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and login.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasProjectsForTwoMonthsAndOpensAProject() {
        // The Home tile ll_huikuan is tapped after login; the cast fails if the tile opens another
        // screen.
        HuiKuanActivity2 screen = (HuiKuanActivity2) driver.openFromHomeAs("huadong", "hd2026", "ll_huikuan");
        YearMonth now = YearMonth.now();
        headline(driver, A01, now.atDay(1), now.atEndOfMonth());

        // The month argument counts from zero, as the expected dates show: 10 selects November
        // 2026, so the range is 1 to 30 November.
        screen.changeData(2026, 10, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2026, 11, 1), to = LocalDate.of(2026, 11, 30);
        headline(driver, A01, from, to);
        assertEquals(List.of("上海世茂滨江", "杭州世茂璀璨"), column(driver.list("lv_quyuhuikuan_areaname"), "tv_table1"));
        List<String> paid = new ArrayList<>();
        for (String p : A01) {
            paid.add(shown(amt(deals("payment", List.of(p), from, to))));
        }
        assertEquals(paid, column(driver.list("lv_quyuhuikuan_area_item"), "tv_table2"));

        // 2 selects March 2026; the bar tap below must carry that month as 2026-03.
        screen.changeData(2026, 2, 0);
        driver.settle();
        from = LocalDate.of(2026, 3, 1);
        to = LocalDate.of(2026, 3, 31);
        // tapBar returns the Intent that the tap on the 杭州世茂璀璨 bar asks for, which must name
        // project P0102.
        Intent next = Screens.tapBar(screen, driver.view("hbc_huikuan"), "杭州世茂璀璨");
        assertEquals("P0102", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026-03", next.getStringExtra("month"));
        // follow starts that Intent, so the checks after it read the project screen.
        driver.follow();
        assertEquals(HuiKuanActivity3.class, driver.current().getClass());
        assertEquals("杭州世茂璀璨", driver.text("tv_hkProjectName"));
        assertEquals("03月", driver.text("tv_date_time"));
        List<String> p0102 = List.of("P0102");
        headline(driver, p0102, from, to);
        AdapterView<?> advisers = driver.list("lv_hkZygwTable");
        // Consultant names are read from the list itself; each amount must equal that consultant's
        // March payments on P0102, matched on field c.
        List<String> names = column(advisers, "tv_table1"), amounts = new ArrayList<>();
        for (String c : names) {
            amounts.add(shown(amt(deals("payment", p0102, from, to, is("c", c)))));
        }
        assertEquals(amounts, column(advisers, "tv_table2"));
        // The total is all March payments of P0102, so it equals the sum of the consultant rows.
        assertEquals(shown(amt(deals("payment", p0102, from, to))), driver.text("tv_hkZhiyeGuwenNum"));
    }
}
