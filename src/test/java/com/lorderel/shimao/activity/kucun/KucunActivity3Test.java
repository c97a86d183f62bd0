/*
 * Drives the project-level stock screen as a project user and compares what it shows with sums
 * that StockSums recomputes from the record data. It checks today, two chosen month ends and one
 * month for which the screen must show zero stock and hide its chart and table. A second test
 * posts the stock query directly: another project must be refused with an error, and the own
 * project must return the same amount StockSums computes.
 */
package com.lorderel.shimao.activity.kucun;

import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorderel.shimao.activity.gonghuo.ReportScreen;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.kucun.StockInfo;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Ask;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** 库存 of a project (KucunActivity3), opened from the menu by a user of type 3 (上海世茂滨江). */
@RunWith(RobolectricTestRunner.class)
public class KucunActivity3Test {
    private static final String BINJIANG = "tk-binjiang-3d94";

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheProjectsStockByTypeForTwoMonthsAndNothingBeforeItsFirstSupply() {
        AppDriver app = new AppDriver();
        KucunActivity3 screen = (KucunActivity3) app.openAs("binjiang", "bj2026", "库存");
        // The first view shows today's stock, limited here to project P0101 and formatted by
        // shown, as every amount below is.
        assertEquals(shown(StockSums.on(LocalDate.now().toString(), "P0101"::equals).amt), app.text("tv_kucun_data"));

        // The month argument of changeData is zero-based, as the expectation that follows shows: 1
        // selects February, so the screen is compared with the stock at that month's last day.
        screen.changeData(2026, 1, 0);
        // settle lets the requery's answer reach the views before they are read; without it the
        // old month's figures would still be shown.
        app.settle();
        StockSums february = StockSums.on("2026-02-28", "P0101"::equals);
        assertEquals(shown(february.amt), app.text("tv_kucun_data"));
        assertEquals(shown(february.newAmt), app.text("tv_2"));

        screen.changeData(2027, 7, 0);
        app.settle();
        StockSums august = StockSums.on("2027-08-31", "P0101"::equals);
        assertEquals(shown(august.amt), app.text("tv_kucun_data"));
        // The area list is expected to hold the four property types in the same order that
        // StockSums walks them.
        assertEquals(List.of("住宅", "别墅", "商铺", "车位"), ReportScreen.rowNames(app, "lv_quyukucun_areaname"));
        app.click("iv_kucunfenxi");
        assertTrue(app.visibleTexts().contains(shown(august.amt)));
        // The analysis shows the floor area rounded half up to whole square metres, as
        // StockSums.area rounds it, but without the unit.
        assertTrue(app.visibleTexts().contains(shown(august.sqm.setScale(0, java.math.RoundingMode.HALF_UP))));

        // Month 8 is September; the expected screen is zero stock, zero area, the default grade
        // label, and both chart and table hidden.
        screen.changeData(2025, 8, 0);
        app.settle();
        assertEquals("0.00", app.text("tv_kucun_data"));
        assertEquals("0m²", app.text("tv_leijimianji"));
        assertEquals("聚焦城市", app.text("tv_city_grade"));
        assertEquals(View.GONE, app.view("ll_quyukucun_chart").getVisibility());
        assertEquals(View.GONE, app.view("ll_kcfx_table").getVisibility());
    }

    @Test
    public void aProjectManagerIsRefusedAnotherProject() {
        // Posts to GETPROJECTSTOCK with the account token, without going through the screen, so
        // only the server's scope rule decides the answer.
        Ask.Answer<StockInfo> other = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", BINJIANG, "projectCode", "P0201", "month", "2026-06");
        assertNull(other.object);
        assertEquals("无权查看该项目", other.error);
        Ask.Answer<StockInfo> own = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", BINJIANG, "projectCode", "P0101", "month", "2026-06");
        // compareTo is used because BigDecimal.equals also compares scale, so amounts of 1.0 and
        // 1.00 would count as different.
        assertEquals(0, StockSums.on("2026-06-30", "P0101"::equals).amt.compareTo(own.object.getAmt()));
    }
}
