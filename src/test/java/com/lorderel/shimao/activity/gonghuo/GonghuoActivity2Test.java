/*
 * Drives the area 供货 screen as an area user, checking each figure against sums over the stub
 * batches of area A01, then opens a project from the area's bar chart. A second test calls the
 * supply endpoint directly: the account alone fixes the area, and asking for another area is
 * refused with a toast. The class setup starts the stub server before any test runs.
 */
package com.lorderel.shimao.activity.gonghuo;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.areaOf;
import static com.lorderel.shimao.activity.gonghuo.StubRecords.supply;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.gonghuo.Supply;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Ask;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** 供货 of an area (GonghuoActivity2), opened from the menu by a user of type 2 (华东区域). */
@RunWith(RobolectricTestRunner.class)
public class GonghuoActivity2Test {
    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * Sums the supply value of batches that belong to the given area and also pass the filter;
     * areaOf finds each batch's area through its project code.
     */
    private static BigDecimal supplied(String area, Predicate<StubRecords.Batch> when) {
        return supply(b -> areaOf(b.p).equals(area) && when.test(b));
    }

    @Test
    public void showsTheAreasProjectsForTheMonthAndTheYearAndOpensAProject() {
        AppDriver app = new AppDriver();
        GonghuoActivity2 screen = (GonghuoActivity2) app.openAs("huadong", "hd2026", "供货");
        String now = YearMonth.now().toString();
        assertEquals(shown(supplied("A01", b -> b.month().equals(now))), app.text("tv_gonghuo_data"));

        // The month argument counts from zero, so 5 asks for June and the figures are compared
        // with "2026-06"; settle lets the reload finish before the texts are read.
        screen.changeData(2026, 5, 0);
        app.settle();
        assertEquals(shown(supplied("A01", b -> b.month().equals("2026-06"))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supplied("A01", b -> b.plan.equals("2026-06"))), app.text("tv_gonghuoPlan"));
        assertEquals(shown(supplied("A01", b -> b.opt.equals("2026-06"))), app.text("tv_m1"));

        // A month of 12 asks for the whole year, so each total covers every month starting
        // "2027-".
        screen.changeData(2027, 12, 0);
        app.settle();
        assertEquals(shown(supplied("A01", b -> b.month().startsWith("2027-"))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supplied("A01", b -> b.plan.startsWith("2027-"))), app.text("tv_3"));
        // Month strings are yyyy-MM, so comparing them as text orders them by date: a batch
        // supplied in 2027-08 with a plan of 2027-06 counts here.
        assertEquals(shown(supplied("A01", b -> b.month().startsWith("2027-") && b.month().compareTo(b.plan) > 0)), app.text("tv_5"));

        // The row is found by the project's name in the left list, so the test does not depend on
        // the order of the projects.
        ReportScreen.tapRow(app.view("hbc_gonghuo_project"), ReportScreen.rowOf(app, "lv_ghyuedu_areaname", "杭州世茂璀璨"));
        Activity project = app.follow();
        assertTrue(project instanceof GonghuoActivity3);
        Intent extras = project.getIntent();
        assertEquals("P0102", extras.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2027", extras.getStringExtra("year"));
        assertEquals("杭州世茂璀璨", app.text("tv_ghAreaName"));
        assertEquals(shown(supply(b -> b.p.equals("P0102") && b.month().startsWith("2027-"))), app.text("tv_gonghuo_data"));
        // The project screen should list each building whose opt, mid, plan or supply month falls
        // in 2027, in stub order; joining the four strings tests whether any of them contains
        // "2027-".
        List<String> buildings = StubRecords.BATCHES.stream().filter(b -> b.p.equals("P0102")
                && (b.opt + b.mid + b.plan + b.month()).contains("2027-")).map(b -> b.b).collect(Collectors.toList());
        assertEquals(buildings, ReportScreen.rowNames(app, "lv_ghyuedu_areaname"));
    }

    @Test
    public void anAreaManagerSeesHisOwnAreaOnlyAndIsRefusedAnother() {
        // No areaCode is sent, so the server takes the area from the account; the admin call names
        // A01 and must give the same total.
        Supply own = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class,
                "account", "tk-huadong-8e07", "year", "2026").object;
        Supply asked = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class,
                "account", "tk-admin-51c2", "areaCode", "A01", "year", "2026").object;
        assertEquals(0, own.getActualAmt().compareTo(supplied("A01", b -> b.month().startsWith("2026-"))));
        assertEquals(0, own.getActualAmt().compareTo(asked.getActualAmt()));
        assertEquals(2, own.getSupplyPlanArea().size());

        // The same account asking for another area gets no object, an error text, and a toast with
        // that text.
        Ask.Answer<Supply> other = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class,
                "account", "tk-huadong-8e07", "areaCode", "A02", "year", "2026");
        assertNull(other.object);
        assertEquals("无权查看该区域", other.error);
        assertEquals("无权查看该区域", ShadowToast.getTextOfLatestToast());
    }
}
