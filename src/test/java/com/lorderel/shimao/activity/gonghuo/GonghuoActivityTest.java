/*
 * Drives the group 供货 screen as the admin user, checks its month and year figures against sums
 * over every stub batch, and opens an area from the area chart. Direct calls to the supply
 * endpoint check that a month is read the same with or without a leading zero, and that the twelve
 * monthly entries of a year add up to its actual total. A last test builds the area bar chart
 * alone with five made-up areas and taps each bar in turn, expecting each click to report that
 * bar's position.
 */
package com.lorderel.shimao.activity.gonghuo;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.areaOf;
import static com.lorderel.shimao.activity.gonghuo.StubRecords.supply;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.gonghuo.Supply;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Ask;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** 供货 of the group (GonghuoActivity), opened from the menu by a user of type 1. */
@RunWith(RobolectricTestRunner.class)
public class GonghuoActivityTest {
    /**
     * Account token sent with the direct endpoint calls.
     */
    private static final String ADMIN = "tk-admin-51c2";

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsAllAreasForTheMonthAndTheYearAndOpensAnArea() {
        AppDriver app = new AppDriver();
        GonghuoActivity screen = (GonghuoActivity) app.openAs("admin", "123456", "供货");
        String now = YearMonth.now().toString();
        assertEquals(shown(supply(b -> b.month().equals(now))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supply(b -> b.plan.equals(now))), app.text("tv_gonghuoPlan"));

        // Month 2 is March, because the month argument counts from zero.
        screen.changeData(2026, 2, 0);
        app.settle();
        assertEquals(shown(supply(b -> b.month().equals("2026-03"))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supply(b -> b.plan.equals("2026-03"))), app.text("tv_gonghuoPlan"));
        // March's batches split into two groups: on time, where the plan month is the same or
        // later, and late, where the plan month comes earlier. tv_m3 and tv_m4 together hold the
        // whole month.
        assertEquals(shown(supply(b -> b.month().equals("2026-03") && b.month().compareTo(b.plan) <= 0)), app.text("tv_m3"));
        assertEquals(shown(supply(b -> b.month().equals("2026-03") && b.month().compareTo(b.plan) > 0)), app.text("tv_m4"));

        screen.changeData(2026, 12, 0);
        app.settle();
        assertEquals(shown(supply(b -> b.month().startsWith("2026-"))), app.text("tv_gonghuo_data"));
        assertEquals(shown(supply(b -> b.opt.startsWith("2026-"))), app.text("tv_1"));
        assertEquals(shown(supply(b -> b.mid.startsWith("2026-"))), app.text("tv_2"));
        assertEquals(shown(supply(b -> b.month().startsWith("2026-") && b.self)), app.text("tv_6"));
        assertTrue(app.visibleTexts().contains("华南区域"));

        ReportScreen.tapRow(app.view("hbc_gonghuoArea"), ReportScreen.rowOf(app, "lv_ghyuedu_areaname", "华南区域"));
        Activity area = app.follow();
        assertTrue(area instanceof GonghuoActivity2);
        Intent extras = area.getIntent();
        assertEquals("A02", extras.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026", extras.getStringExtra("year"));
        // The area screen opens on the year, so the month extra is empty and the header shows the
        // two-digit year.
        assertEquals("", extras.getStringExtra("month"));
        assertEquals("华南区域", app.text("tv_ghAreaName"));
        assertEquals("26年", app.text("tv_date_time"));
        assertEquals(shown(supply(b -> b.month().startsWith("2026-") && areaOf(b.p).equals("A02"))), app.text("tv_gonghuo_data"));
    }

    @Test
    public void aMonthIsTheSameWithOrWithoutItsZeroAndTheMonthsAddUpToTheYear() {
        // The same month is asked for as "2026-03" and as "2026-3"; the two totals must match each
        // other and the stub sum.
        Supply padded = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class, "account", ADMIN, "month", "2026-03").object;
        Supply plain = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class, "account", ADMIN, "month", "2026-3").object;
        assertEquals(0, padded.getActualAmt().compareTo(plain.getActualAmt()));
        assertEquals(0, padded.getActualAmt().compareTo(supply(b -> b.month().equals("2026-03"))));

        Supply year = Ask.post(Constants.GETPROJECTSUPPLY, Supply.class, "account", ADMIN, "year", "2026").object;
        BigDecimal months = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (SupplyPlan m : year.getSupplyPlanYear()) {
            // Each month's entry splits its supply into normal and delayed amounts; the twelve
            // entries, named "1" to "12", must add up to the year's actual amount.
            months = months.add(m.getNormalAmt()).add(m.getDelayAmt());
            names.add(m.getItemName());
        }
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"), names);
        assertEquals(0, months.compareTo(year.getActualAmt()));
        assertEquals(0, year.getActualAmt().compareTo(supply(b -> b.month().startsWith("2026-"))));
    }

    @Test
    public void aTapOnABarOfTheAreaChartOpensThatBarsArea() {
        // The chart only needs an activity as its context, so a bare one is built instead of a
        // report screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalBarChartGh1_2 chart = new HorizontalBarChartGh1_2(activity);
        List<SupplyPlan> areas = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            SupplyPlan p = new SupplyPlan();
            p.setItemName("区域" + i);
            p.setNormalAmt(BigDecimal.valueOf(i));
            p.setDelayAmt(BigDecimal.ZERO);
            p.setModifyPlanAmt(BigDecimal.valueOf(i));
            p.delAmtByArea();
            areas.add(p);
        }
        chart.initData(areas);
        List<Integer> opened = new ArrayList<>();
        chart.setOnChartItemClickListener((position, v) -> opened.add(position));
        // Rows are tapped from the top down, so the reported positions must be 0 to 4 in that
        // order, one for each tap.
        for (int row = 0; row < areas.size(); row++) {
            ReportScreen.tapRow(chart, row);
        }
        assertEquals(List.of(0, 1, 2, 3, 4), opened);
    }
}
