/*
 * Drives the call screens against the stub server and checks each shown figure against sums
 * recomputed from LinanRecords. assertMonth compares, for one month, the head values, the first
 * day of the trend table and chart, the 华南区域 rows of four tables and the overall connect rate.
 * Tests choose a period with changeData and wait with driver.settle before reading, so the requery
 * has finished. Other tests tap chart entries through LinanScreen, take the started activity from
 * driver.follow, and check its intent extras and its project table. Every test logs in first.
 */
package com.lorderel.shimao.activity.linan;

import static com.lorderel.shimao.activity.linan.LinanRecords.allProjects;
import static com.lorderel.shimao.activity.linan.LinanRecords.calls;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectName;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectsOf;
import static com.lorderel.shimao.activity.linan.LinanRecords.rate;
import static com.lorderel.shimao.activity.linan.LinanRecords.sum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.linan.activity.call.TheCallActivity;
import com.lorderel.shimao.linan.activity.call.TheCallRateActivity;
import com.lorderel.shimao.linan.activity.call.TheCallSituationDetailActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

/** 来电: the head, trends, areas and call rates of a month, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class TheCallActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own AppDriver and
     * starts its own login and activity stack.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs once before all tests of the class; the screens fetch their data from this server, so
     * it must be up before any activity starts.
     */
    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * Checks one month, given as yyyy-MM, of the main call screen; rate(part, whole) gives the
     * percentage text the screen is expected to show.
     */
    private void assertMonth(LinanScreen screen, String month) {
        List<LinanRecords.Call> cs = calls(allProjects(), month);
        // These totals run over every project for the month; the head shows in as a count, vis as
        // a share of in, and deal as a share of vis.
        int in = sum(cs, c -> c.in), vis = sum(cs, c -> c.vis), deal = sum(cs, c -> c.deal);
        assertEquals(String.valueOf(in), screen.text("tv_hk_quotaValue"));
        assertEquals(rate(vis, in), screen.text("tv_gdfAmtValue"));
        assertEquals(rate(deal, vis), screen.text("tv_gdfAmt2Value"));

        // The trend table has one label column plus one column per day, so March gives 31 + 1 = 32
        // header cells, and column 1 is headed with the day cut to MM-dd, e.g. "03-01" from
        // "2026-03-01".
        YearMonth ym = YearMonth.parse(month);
        String first = month + "-01";
        List<String> head = screen.table("callTradeLineTable").get(0);
        assertEquals(ym.lengthOfMonth() + 1, head.size());
        assertEquals(first.substring(5), head.get(1));
        // The first day's in and out counts must appear in column 1 of the 来电 and 去电 rows, and in
        // must also be the first y value of data set 0 of the trend chart.
        int inFirst = sum(calls(allProjects(), first), c -> c.in);
        int outFirst = sum(calls(allProjects(), first), c -> c.out);
        assertEquals(String.valueOf(inFirst), screen.row("callTradeLineTable", "来电").get(1));
        assertEquals(String.valueOf(outFirst), screen.row("callTradeLineTable", "去电").get(1));
        assertEquals((float) inFirst, screen.values("callTradeLineChart", 0).get(0), 0f);

        // connectTable shows in, missed and the connected share (in − miss)/in; editRateTable
        // starts from answered calls, in − miss, and shows the share not left unedited;
        // loseRateTable shows lost against in; callSituationTable shows visits against in and
        // deals against visits.
        List<LinanRecords.Call> south = calls(projectsOf("华南区域"), month);
        int southIn = sum(south, c -> c.in), southMiss = sum(south, c -> c.miss);
        assertEquals(Arrays.asList("华南区域", String.valueOf(southIn), String.valueOf(southMiss), rate(southIn - southMiss, southIn)),
                screen.row("connectTable", "华南区域"));
        int answered = southIn - southMiss, unedited = sum(south, c -> c.uned);
        assertEquals(Arrays.asList("华南区域", String.valueOf(answered), String.valueOf(unedited), rate(answered - unedited, answered)),
                screen.row("editRateTable", "华南区域"));
        assertEquals(Arrays.asList("华南区域", String.valueOf(southIn), String.valueOf(sum(south, c -> c.lost)),
                rate(sum(south, c -> c.lost), southIn)), screen.row("loseRateTable", "华南区域"));
        int southVis = sum(south, c -> c.vis), southDeal = sum(south, c -> c.deal);
        assertEquals(Arrays.asList("华南区域", String.valueOf(southIn), String.valueOf(southVis), rate(southVis, southIn),
                String.valueOf(southDeal), rate(southDeal, southVis)), screen.row("callSituationTable", "华南区域"));
        // The overall connect rate sums in − miss record by record before dividing by the month's
        // total in.
        assertEquals(rate(sum(cs, c -> c.in - c.miss), in), screen.text("tvConnectRate"));
    }

    @Test
    public void showsTheMonthsCallsAndRequeriesForTheChosenMonthAndYear() {
        driver.loginAs("admin", "123456");
        TheCallActivity activity = driver.start(TheCallActivity.class, null);
        LinanScreen screen = new LinanScreen(activity);
        // The screen opens on the present month, so the expected month comes from YearMonth.now()
        // rather than a fixed value.
        assertMonth(screen, YearMonth.now().toString());

        // Month index 2 is expected to show "2026-03", so the index counts from 0.
        activity.changeData(2026, 2, 0);
        driver.settle();
        assertMonth(screen, "2026-03");

        // Index 12 is expected to show the whole year: a label column and twelve columns headed
        // yyyy-MM, with the head total summing all of "2026".
        activity.changeData(2026, 12, 0);
        driver.settle();
        List<String> head = screen.table("callTradeLineTable").get(0);
        assertEquals(Arrays.asList("", "2026-01", "2026-02"), head.subList(0, 3));
        assertEquals(13, head.size());
        assertEquals(String.valueOf(sum(calls(allProjects(), "2026-02"), c -> c.in)), screen.row("callTradeLineTable", "来电").get(2));
        assertEquals(String.valueOf(sum(calls(allProjects(), "2026"), c -> c.in)), screen.text("tv_hk_quotaValue"));

        // The expand icon swaps the connect section between chart and table; a second click must
        // bring the chart back.
        driver.click("ivExpandCallConnect");
        assertEquals(View.GONE, driver.view("connectChart").getVisibility());
        assertEquals(View.VISIBLE, driver.view("connectTable").getVisibility());
        driver.click("ivExpandCallConnect");
        assertEquals(View.VISIBLE, driver.view("connectChart").getVisibility());
        assertEquals(View.GONE, driver.view("connectTable").getVisibility());
    }

    @Test
    public void aTapOnAnAreaOpensItsProjects() {
        driver.loginAs("admin", "123456");
        TheCallActivity activity = driver.start(TheCallActivity.class, null);
        // Index 10 selects November 2026, which the rate screen is expected to receive as its
        // "data" extra.
        activity.changeData(2026, 10, 0);
        driver.settle();

        // the bars run bottom-up: the last entry is the first area, 华东区域
        new LinanScreen(activity).tap("connectChart", 0, 2);
        // follow starts the activity the tap asked for and returns it, so its intent holds what
        // the chart passed on.
        Activity rate = driver.follow();
        assertTrue(rate instanceof TheCallRateActivity);
        assertEquals("华东区域", rate.getIntent().getStringExtra("name"));
        assertEquals("2026-11", rate.getIntent().getStringExtra("data"));
        LinanScreen detail = new LinanScreen(rate);
        assertEquals("11月", detail.text("tv_date_time"));
        // Each 华东区域 project row must show that project's own in, missed and connected share for
        // the month.
        List<String> east = projectsOf("华东区域");
        for (String p : east) {
            List<LinanRecords.Call> cs = calls(List.of(p), "2026-11");
            int in = sum(cs, c -> c.in), miss = sum(cs, c -> c.miss);
            assertEquals(Arrays.asList(projectName(p), String.valueOf(in), String.valueOf(miss), rate(in - miss, in)),
                    detail.row("theCallRateTable", projectName(p)));
        }
        // size() also counts the header line, so 2 means exactly two project rows.
        assertEquals(2, detail.table("theCallRateTable").size() - 1);

        // a tap on the second project's bar shows its connected and missed calls
        detail.tap("theCallRateChart", 0, 0);
        // With two projects, entry 0 is expected to be the second one, east.get(1); settle lets
        // the detail panel update before its texts are read.
        driver.settle();
        List<LinanRecords.Call> second = calls(List.of(east.get(1)), "2026-11");
        int in = sum(second, c -> c.in), miss = sum(second, c -> c.miss);
        assertEquals(View.VISIBLE, driver.view("ll_project_detail").getVisibility());
        assertEquals(String.valueOf(in - miss), detail.text("tvSuccessValue"));
        assertEquals(String.valueOf(miss), detail.text("tvFailValue"));
        assertEquals(rate(in - miss, in), detail.text("tvRateValue"));
    }

    /**
     * Checks each 华南区域 project row of the situation detail table: in, visits with their share of
     * in, and deals with their share of visits, all for that project and month.
     */
    private static void assertProjects(LinanScreen detail, String month) {
        for (String p : projectsOf("华南区域")) {
            List<LinanRecords.Call> cs = calls(List.of(p), month);
            int in = sum(cs, c -> c.in), vis = sum(cs, c -> c.vis), deal = sum(cs, c -> c.deal);
            assertEquals(Arrays.asList(projectName(p), String.valueOf(in), String.valueOf(vis), rate(vis, in),
                    String.valueOf(deal), rate(deal, vis)), detail.row("theCallSituationDetailTable", projectName(p)));
        }
    }

    @Test
    public void theSituationAndLoseChartsOpenTheirDetailScreens() {
        driver.loginAs("admin", "123456");
        TheCallActivity activity = driver.start(TheCallActivity.class, null);
        activity.changeData(2026, 10, 0);
        driver.settle();
        LinanScreen screen = new LinanScreen(activity);

        // the data sets are the two bar series, then the two lines, whose points open the detail
        screen.tap("callSituationChart", 2, 1);
        // Entry 1 of the first line is expected to open the 华南区域 detail for the month after the
        // chosen index.
        Activity situation = driver.follow();
        assertTrue(situation instanceof TheCallSituationDetailActivity);
        assertEquals("华南区域", situation.getIntent().getStringExtra("name"));
        LinanScreen detail = new LinanScreen(situation);
        // Index 10 on the main screen gives 2026-11 on the detail, so the chosen month carries
        // over.
        assertProjects(detail, "2026-11");
        ((TheCallSituationDetailActivity) situation).changeData(2027, 0, 0);
        // On the detail screen, changeData(2027, 0, 0) is expected to requery its table for
        // January 2027.
        driver.settle();
        assertProjects(detail, "2027-01");

        // A fresh main screen is started and read back through driver.current, so this tap works
        // on the present month, not the one chosen earlier.
        driver.start(TheCallActivity.class, null);
        activity = (TheCallActivity) driver.current();
        // Entry 0 of loseRateChart is expected to open the rate screen for 北方区域 with index 2; its
        // rows then hold in, lost and lost against in for each project.
        new LinanScreen(activity).tap("loseRateChart", 0, 0);
        Activity lose = driver.follow();
        assertTrue(lose instanceof TheCallRateActivity);
        assertEquals("北方区域", lose.getIntent().getStringExtra("name"));
        assertEquals(2, lose.getIntent().getIntExtra("index", -1));
        String month = YearMonth.now().toString();
        for (String p : projectsOf("北方区域")) {
            List<LinanRecords.Call> cs = calls(List.of(p), month);
            int in = sum(cs, c -> c.in), lost = sum(cs, c -> c.lost);
            assertEquals(Arrays.asList(projectName(p), String.valueOf(in), String.valueOf(lost), rate(lost, in)),
                    new LinanScreen(lose).row("theCallRateTable", projectName(p)));
        }
    }

    /**
     * Starts the rate screen directly with the extras a chart tap would set; index 0 goes with the
     * connect columns checked below, and month index 12 is expected to requery the whole of 2026.
     */
    @Test
    public void theRateScreenRequeriesForAChosenYear() {
        driver.loginAs("admin", "123456");
        Intent intent = new Intent().putExtra("name", "华东区域").putExtra("data", "2026-11").putExtra("index", 0);
        TheCallRateActivity rate = driver.start(TheCallRateActivity.class, intent);
        rate.changeData(2026, 12, 0);
        driver.settle();
        LinanScreen detail = new LinanScreen(rate);
        for (String p : projectsOf("华东区域")) {
            List<LinanRecords.Call> cs = calls(List.of(p), "2026");
            int in = sum(cs, c -> c.in), miss = sum(cs, c -> c.miss);
            assertEquals(Arrays.asList(projectName(p), String.valueOf(in), String.valueOf(miss), rate(in - miss, in)),
                    detail.row("theCallRateTable", projectName(p)));
        }
    }
}
