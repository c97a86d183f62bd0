/*
 * Logs in as admin, opens 退房 from the menu and checks the group screen against figures that
 * Refunds recomputes from the stub data. It covers the year-to-date headline, then the June 2026
 * area table, totals and refund reasons. It then checks the 2027 year view and the area screen its
 * bar opens. A second test checks a year with no records.
 */
package com.lorderel.shimao.activity.tuifang;

import static com.lorderel.shimao.activity.tuifang.Refunds.sum;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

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
import java.util.List;

/** 退房 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CancelPurchaseActivityTest {
    /**
     * The projects of the whole group, used for every headline and total in this class.
     */
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasRefundsOfTheMonthAndOfAYearAndOpensAnArea() {
        CancelPurchaseActivity screen = (CancelPurchaseActivity) driver.openAs("admin", "123456", "退房");
        YearMonth now = YearMonth.now();
        // Before any change the screen covers 1 January of the current year to the end of the
        // current month; atDay(1).withDayOfYear(1) gives that 1 January.
        Refunds.headline(driver, ALL, now.atDay(1).withDayOfYear(1), now.atEndOfMonth());

        // 5 is read back as June 2026: the year columns run from 1 January to 30 June, and the
        // month columns cover June.
        screen.changeData(2026, 5, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), june = LocalDate.of(2026, 6, 1), end = LocalDate.of(2026, 6, 30);
        Refunds.headline(driver, ALL, jan, end);
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), Refunds.names(driver.list("lv_quyutuifanglv_areaname")));
        // Row 2 is the third listed area, 北方区域, so it is compared with the figures of A03's
        // projects.
        assertEquals(Refunds.row(StubData.projectsOf("A03"), null, jan, end, june, end),
                Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 2));
        assertEquals(shown(sum("sign", ALL, null, jan, end)), driver.text("tv_table_2"));
        assertEquals(shown(sum("checkout", ALL, null, jan, end, true)), driver.text("tv_table_4"));
        assertEquals(shown(sum("checkout", ALL, null, june, end, false)), driver.text("tv_table_6"));
        driver.click("iv_tfyy");
        assertEquals(View.VISIBLE, driver.view("ll_tfyy_table").getVisibility());
        AdapterView<?> reasons = driver.list("lv_tfyy");
        double refunds = 0;
        for (int i = 0; i < reasons.getCount(); i++) {
            List<String> r = Refunds.cells(reasons, i);
            // Each reason's amount is June's check-outs filtered by that reason, and the loop adds
            // them up.
            double amt = Refunds.sum("checkout", ALL, null, june, end, null, r.get(0));
            assertEquals(shown(amt), r.get(1));
            refunds += amt;
        }
        // The totals are compared after formatting with shown, so rounding in the running double
        // does not fail the check. Together the reasons must give all of June's check-outs.
        assertEquals(shown(sum("checkout", ALL, null, june, end)), shown(refunds));

        // With 12 the screen covers all of 2027 and hides its month columns, so the expected row
        // has no month range and its month cells are "0%" and zeros.
        screen.changeData(2027, 12, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2027, 1, 1), to = LocalDate.of(2027, 12, 31);
        Refunds.headline(driver, ALL, from, to);
        assertEquals(View.GONE, driver.view("ll_month").getVisibility());
        assertEquals("当年金额", driver.text("tv_1"));
        assertEquals(Refunds.row(StubData.projectsOf("A01"), null, from, to, null, null),
                Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 0));

        Screens.tapBar(screen, driver.view("cancelPurchaseHorView"), "北方区域");
        driver.follow();
        assertEquals(CancelPurchaseAreaActivity.class, driver.current().getClass());
        assertEquals("北方区域", driver.text("tv_tfAreaName"));
        // The area screen keeps the chosen year, shown as "27年", and lists only A03's projects.
        assertEquals("27年", driver.text("tv_date_time"));
        Refunds.headline(driver, StubData.projectsOf("A03"), from, to);
        assertEquals(List.of("北京世茂天宸", "天津世茂鲁能"), Refunds.names(driver.list("lv_quyutuifanglv_areaname")));
    }

    @Test
    public void aYearWithoutRecordsShowsNothingRefunded() {
        CancelPurchaseActivity screen = (CancelPurchaseActivity) driver.openAs("admin", "123456", "退房");
        screen.changeData(2024, 12, 0);
        driver.settle();
        assertEquals("0.00", driver.text("tv_cancelpurchase_data"));
        assertEquals("0.00%", driver.text("tv_cancelpurchase_progress"));
        assertEquals(3, driver.list("lv_quyutuifanglv_areaname").getCount());
        assertEquals(List.of("0%", "0.00", "0.00", "0.00", "0%", "0.00", "0.00", "0.00"),
                Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 1));
        assertEquals(0, driver.list("lv_tfyy").getCount());
        assertEquals(View.GONE, driver.view("vbc_tf").getVisibility());
        driver.click("iv_tfyy");
        assertEquals(View.GONE, driver.view("ll_tfyy_table").getVisibility());
    }
}
