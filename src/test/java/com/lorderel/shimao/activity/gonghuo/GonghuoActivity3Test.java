/*
 * Drives the project 供货 screen as a project user, comparing its figures with sums over the stub
 * batches of P0101 for the current month, January, all of 2026 and a month tapped on the yearly
 * chart, and checks which sections are hidden when there is nothing to show.
 */
package com.lorderel.shimao.activity.gonghuo;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.supply;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.function.Predicate;

/** 供货 of a project (GonghuoActivity3), opened from the menu by a user of type 3 (上海世茂滨江). */
@RunWith(RobolectricTestRunner.class)
public class GonghuoActivity3Test {
    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * Sums the supply value of P0101's batches that pass the filter.
     */
    private static BigDecimal supplied(Predicate<StubRecords.Batch> when) {
        return supply(b -> b.p.equals("P0101") && when.test(b));
    }

    @Test
    public void showsTheProjectForTheMonthTheYearAndATappedMonthAndHidesWhatIsEmpty() {
        AppDriver app = new AppDriver();
        GonghuoActivity3 screen = (GonghuoActivity3) app.openAs("binjiang", "bj2026", "供货");
        String now = YearMonth.now().toString();
        assertEquals(shown(supplied(b -> b.month().equals(now))), app.text("tv_gonghuo_data"));

        // Month 0 is January; a month of 12 below selects the whole year.
        screen.changeData(2026, 0, 0);
        app.settle();
        assertEquals(shown(supplied(b -> b.month().equals("2026-01"))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supplied(b -> b.plan.equals("2026-01"))), app.text("tv_gonghuoPlan"));

        screen.changeData(2026, 12, 0);
        app.settle();
        BigDecimal year = supplied(b -> b.month().startsWith("2026-"));
        BigDecimal homes = supplied(b -> b.month().startsWith("2026-") && b.pt.equals("住宅"));
        assertEquals(shown(year), app.text("tv_gonghuo_data"));
        // The share is homes times 100 over the year total, kept to two decimals and rounded half
        // up: 30 of 120 gives "[25.00%]".
        assertTrue(app.visibleTexts().contains("住宅：" + shown(homes) + "  ["
                + homes.multiply(BigDecimal.valueOf(100)).divide(year, 2, RoundingMode.HALF_UP) + "%]"));

        // Index 7 is the eighth bar, so the header should read "08月" and the total should be that
        // of 2026-08.
        ReportScreen.tapMonth((MultiChartGh) app.view("mulChar_gh"), 7);
        app.settle();
        assertEquals("08月", app.text("tv_date_time"));
        assertEquals(shown(supplied(b -> b.month().equals("2026-08"))), app.text("tv_gonghuo_data"));

        // For June 2026 the expected total is 0.00; the yearly chart stays visible while the month
        // sections are hidden.
        screen.changeData(2026, 5, 0);
        app.settle();
        assertEquals("0.00", app.text("tv_gonghuo_data"));
        assertEquals(View.VISIBLE, app.view("ll_gh_quannian_chart").getVisibility());
        for (String section : new String[]{"ll_gh_yuedu_chart", "ll_ghYt_chart", "vbc_mjd", "ll_ghdetail"}) {
            assertEquals(section, View.GONE, app.view(section).getVisibility());
        }
        // A year with no batches hides the yearly chart as well.
        screen.changeData(2030, 12, 0);
        app.settle();
        assertEquals(View.GONE, app.view("ll_gh_quannian_chart").getVisibility());
    }
}
