/*
 * Drives the group-level stock screen as an administrator and compares its total, floor area, new
 * and old stock and analysis legends with StockSums over all projects. It first checks today's
 * stock, then a chosen month, including the legend for focused cities and, after switching the
 * grouping, the legend for one property type. After a second month change it taps a region's row
 * and expects the area screen to open. That screen must receive the area code and month as extras
 * and show that area's own stock.
 */
package com.lorderel.shimao.activity.kucun;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.areaOf;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorderel.shimao.activity.gonghuo.ReportScreen;
import com.lorderel.shimao.activity.gonghuo.StubRecords;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

/** 库存 of the group (KucunActivity), opened from the menu by a user of type 1. */
@RunWith(RobolectricTestRunner.class)
public class KucunActivityTest {
    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** A legend entry of the analysis: "name：amount  [share%]". */
    private static String legend(String name, BigDecimal part, BigDecimal whole) {
        // The share is part times 100 divided by whole, rounded half up to a whole percent: a part
        // of 250 in a whole of 1000 gives "25%". A zero whole makes divide throw an
        // ArithmeticException.
        return name + "：" + shown(part) + "  [" + part.multiply(BigDecimal.valueOf(100)).divide(whole, 0, RoundingMode.HALF_UP) + "%]";
    }

    @Test
    public void showsTheStockOfAllAreasForTodayAndAMonthAndOpensAnArea() {
        AppDriver app = new AppDriver();
        KucunActivity screen = (KucunActivity) app.openAs("admin", "123456", "库存");
        assertEquals(shown(StockSums.on(LocalDate.now().toString(), p -> true).amt), app.text("tv_kucun_data"));

        // Month 5 is June, because changeData counts months from zero.
        screen.changeData(2026, 5, 0);
        app.settle();
        StockSums june = StockSums.on("2026-06-30", p -> true);
        assertEquals(shown(june.amt), app.text("tv_kucun_data"));
        assertEquals(june.area(), app.text("tv_leijimianji"));
        assertEquals(shown(june.amt), app.text("tv_1"));
        assertEquals(shown(june.newAmt), app.text("tv_2"));
        assertEquals(shown(june.oldAmt), app.text("tv_4"));
        // The 聚焦 legend adds up the stock of every city marked 聚焦, each city being matched by its
        // project code c.p.
        BigDecimal focused = BigDecimal.ZERO;
        for (StubRecords.City c : StubRecords.CITIES) {
            if (c.focus.equals("聚焦")) {
                focused = focused.add(StockSums.on("2026-06-30", c.p::equals).amt);
            }
        }
        assertTrue(app.visibleTexts().contains(legend("聚焦", focused, june.amt)));

        app.click("ll_city_grade");
        // Choosing 业态 switches the analysis grouping to property types, so the legend then has one
        // entry per type.
        ReportScreen.choose(app, "业态");
        assertEquals("业态", app.text("tv_city_grade"));
        // The three-argument on also filters by property type, here villas alone across all
        // projects.
        BigDecimal villas = StockSums.on("2026-06-30", p -> true, "别墅"::equals).amt;
        assertTrue(app.visibleTexts().contains(legend("别墅", villas, june.amt)));

        screen.changeData(2027, 2, 0);
        app.settle();
        assertEquals(shown(StockSums.on("2027-03-31", p -> true).amt), app.text("tv_kucun_data"));

        // rowOf finds 华南区域's position in the area name list, and the tap lands on that row of the
        // horizontal chart view.
        ReportScreen.tapRow(app.view("hbc_kucun"), ReportScreen.rowOf(app, "lv_quyukucun_areaname", "华南区域"));
        Activity area = app.follow();
        assertTrue(area instanceof KucunActivity2);
        Intent extras = area.getIntent();
        // A02 must be the code for 华南区域; the stock check below sums the projects whose areaOf is
        // A02, which ties that code to the name.
        assertEquals("A02", extras.getStringExtra(Constants.BUNDLE_INFO_1));
        // The month extra is yyyy-MM of the chosen month, while the area screen's date label shows
        // only the month, as "03月".
        assertEquals("2027-03", extras.getStringExtra("month"));
        assertEquals("华南区域", app.text("tv_kcAreaName"));
        assertEquals("03月", app.text("tv_date_time"));
        assertEquals(shown(StockSums.on("2027-03-31", p -> areaOf(p).equals("A02")).amt), app.text("tv_kucun_data"));
    }
}
