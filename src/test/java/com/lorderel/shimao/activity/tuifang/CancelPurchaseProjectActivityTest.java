/*
 * Logs in as the project user binjiang, opens 退房 from the menu and checks the project screen by
 * consultant. It covers the refunds headline for the current year, then each consultant's row and
 * the totals for October 2026. It ends with the 2027 year view, where the month totals line is
 * hidden.
 */
package com.lorderel.shimao.activity.tuifang;

import static com.lorderel.shimao.activity.tuifang.Refunds.sum;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** 退房 of a project by sales consultant (the menu's screen for user type 3), on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CancelPurchaseProjectActivityTest {
    private static final List<String> P0101 = List.of("P0101");
    /**
     * P0101's consultants in the order the screen lists them; row i is compared with the i-th
     * name.
     */
    private static final List<String> CONSULTANTS = List.of("张伟", "王芳", "李娜");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void projectUserSeesItsConsultantsOfAMonthAndOfAYear() {
        CancelPurchaseProjectActivity screen = (CancelPurchaseProjectActivity) driver.openAs("binjiang", "bj2026", "退房");
        YearMonth now = YearMonth.now();
        assertEquals(shown(sum("checkout", P0101, null, now.atDay(1).withDayOfYear(1), now.atEndOfMonth())),
                driver.text("tv_cancelpurchase_data"));
        assertEquals(CONSULTANTS, Refunds.names(driver.list("lv_quyutuifanglv_areaname")));

        // 9 is read back as October 2026: year figures run from 1 January to 31 October, and month
        // figures cover October.
        screen.changeData(2026, 9, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), oct = LocalDate.of(2026, 10, 1), end = LocalDate.of(2026, 10, 31);
        assertEquals(shown(sum("checkout", P0101, null, jan, end)), driver.text("tv_cancelpurchase_data"));
        for (int i = 0; i < CONSULTANTS.size(); i++) {
            assertEquals(Refunds.row(P0101, CONSULTANTS.get(i), jan, end, oct, end),
                    Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), i));
        }
        // In the totals line, tv_table_8 holds October's contracts for the whole project.
        assertEquals(shown(sum("sign", P0101, null, oct, end)), driver.text("tv_table_8"));

        screen.changeData(2027, 12, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2027, 1, 1), to = LocalDate.of(2027, 12, 31);
        assertEquals(shown(sum("checkout", P0101, null, from, to)), driver.text("tv_cancelpurchase_data"));
        // Row 2 is the third consultant. With the whole year chosen, Refunds.row gets no month
        // range, so the month cells come out as "0%" and zeros.
        assertEquals(Refunds.row(P0101, "李娜", from, to, null, null), Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 2));
        assertEquals(View.GONE, driver.view("ll_heji_month").getVisibility());
        assertEquals(shown(sum("checkout", P0101, null, from, to, false)), driver.text("tv_table_3"));
    }
}
