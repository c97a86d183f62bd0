/*
 * Checks the area stock screen for the huadong user and the stock request behind it. Expected
 * figures come from StockSums over the projects whose areaOf is A01 on a given day, formatted by
 * Figures.shown. The screen's month is moved with the zero-based changeData, and a month is
 * expected to use its last day. The second test posts GETPROJECTSTOCK through Ask with the HUADONG
 * account value and compares the returned amounts.
 */
package com.lorderel.shimao.activity.kucun;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.areaOf;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/** 库存 of an area (KucunActivity2), opened from the menu by a user of type 2 (华东区域). */
@RunWith(RobolectricTestRunner.class)
public class KucunActivity2Test {
    private static final String HUADONG = "tk-huadong-8e07";

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheStockOfTheAreasProjectsForTwoMonthsAndOpensAProject() {
        AppDriver app = new AppDriver();
        KucunActivity2 screen = (KucunActivity2) app.openAs("huadong", "hd2026", "库存");
        // On opening, the total is today's stock of area A01.
        assertEquals(shown(StockSums.on(LocalDate.now().toString(), p -> areaOf(p).equals("A01")).amt), app.text("tv_kucun_data"));

        // Month 0, zero-based, is January 2026, summed on its last day, 2026-01-31.
        screen.changeData(2026, 0, 0);
        app.settle();
        StockSums january = StockSums.on("2026-01-31", p -> areaOf(p).equals("A01"));
        assertEquals(shown(january.amt), app.text("tv_kucun_data"));
        // tv_4 shows the oldAmt sum of the same day.
        assertEquals(shown(january.oldAmt), app.text("tv_4"));

        screen.changeData(2026, 9, 0);
        app.settle();
        StockSums october = StockSums.on("2026-10-31", p -> areaOf(p).equals("A01"));
        assertEquals(shown(october.amt), app.text("tv_kucun_data"));
        assertEquals(october.area(), app.text("tv_leijimianji"));
        // The rows list the area's projects in this order, which fixes the row index tapped next.
        assertEquals(List.of("上海世茂滨江", "杭州世茂璀璨"), ReportScreen.rowNames(app, "lv_quyukucun_areaname"));

        // Row 1 is 杭州世茂璀璨, so the project screen opens with code P0102 and the month "2026-10".
        ReportScreen.tapRow(app.view("hbc_kucun2"), 1);
        Activity project = app.follow();
        assertTrue(project instanceof KucunActivity3);
        Intent extras = project.getIntent();
        assertEquals("P0102", extras.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026-10", extras.getStringExtra("month"));
        assertEquals("杭州世茂璀璨", app.text("tv_kcAreaName"));
        // The project screen shows the total of that one project for the same day, with rows per
        // property type.
        assertEquals(shown(StockSums.on("2026-10-31", "P0102"::equals).amt), app.text("tv_kucun_data"));
        assertEquals(List.of("住宅", "别墅", "商铺", "车位"), ReportScreen.rowNames(app, "lv_quyukucun_areaname"));
    }

    @Test
    public void aMonthsStockIsItsLastDaysAndAnotherAreaIsRefused() {
        // A month sent as "2026-6", without a leading zero, must give the same total as its last
        // day.
        StockInfo byMonth = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", HUADONG, "month", "2026-6").object;
        StockInfo byDay = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", HUADONG, "currentDate", "2026-06-30").object;
        StockInfo dayBefore = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", HUADONG, "currentDate", "2026-06-29").object;
        BigDecimal expected = StockSums.on("2026-06-30", p -> areaOf(p).equals("A01")).amt;
        // compareTo is used instead of equals because BigDecimal.equals also compares scale: 5.0
        // and 5.00 are unequal, yet they compare as 0.
        assertEquals(0, expected.compareTo(byMonth.getAmt()));
        assertEquals(0, expected.compareTo(byDay.getAmt()));
        // The day before is summed as of its own day, which keeps a single day's figure apart from
        // the month's.
        assertEquals(0, StockSums.on("2026-06-29", p -> areaOf(p).equals("A01")).amt.compareTo(dayBefore.getAmt()));

        // Asking for area A02 with this account is refused: no object comes back, and the refusal
        // text is both the answer's error and the latest toast.
        Ask.Answer<StockInfo> other = Ask.post(Constants.GETPROJECTSTOCK, StockInfo.class,
                "account", HUADONG, "areaCode", "A02", "month", "2026-06");
        assertNull(other.object);
        assertEquals("无权查看该区域", other.error);
        assertEquals("无权查看该区域", ShadowToast.getTextOfLatestToast());
    }
}
