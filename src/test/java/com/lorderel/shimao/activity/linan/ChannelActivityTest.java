/*
 * Drives the channel screen as an administrator and checks headlines, chart points and table lines
 * against figures summed from the LinanRecords reports. These cover valid reports, visit and deal
 * rates, the first day's chart points, the 中介分销 row of the year's first month, and one line each
 * per area, channel type and agency. The second test taps a point of the area chart and follows
 * into the detail screen. There every project of the area must appear with its own line, and the
 * table must requery when the month changes.
 */
package com.lorderel.shimao.activity.linan;

import static com.lorderel.shimao.activity.linan.LinanRecords.allProjects;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectName;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectsOf;
import static com.lorderel.shimao.activity.linan.LinanRecords.rate;
import static com.lorderel.shimao.activity.linan.LinanRecords.reports;
import static com.lorderel.shimao.activity.linan.LinanRecords.sum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorderel.shimao.linan.activity.channel.ChannelActivity;
import com.lorderel.shimao.linan.activity.channel.ChannelAnalysisDetailActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

/** 渠道: the agencies' reports, visits and deals of a month, per area, channel type and agency. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** A channel table line: name, valid and invalid reports, visits, visit rate, deal rate. */
    private static List<String> line(String name, List<LinanRecords.Report> rs) {
        // ok counts valid reports and vis counts visits. The visit rate is vis over ok and the
        // deal rate is deals over vis, so ok 12 and vis 5 give "41.67%".
        int ok = sum(rs, r -> r.ok), vis = sum(rs, r -> r.vis);
        return Arrays.asList(name, String.valueOf(ok), String.valueOf(sum(rs, r -> r.bad)), String.valueOf(vis),
                rate(vis, ok), rate(sum(rs, r -> r.deal), vis));
    }

    private void assertMonth(LinanScreen screen, String month) {
        // Every project's reports of the month are the basis of the screen-wide totals.
        List<LinanRecords.Report> rs = reports(allProjects(), month);
        int ok = sum(rs, r -> r.ok), vis = sum(rs, r -> r.vis);
        // The headline is the count of valid reports, and the two value fields below are the visit
        // rate and the deal rate.
        assertEquals(String.valueOf(ok), screen.text("tv_hk_quotaValue"));
        assertEquals(rate(vis, ok), screen.text("tv_gdfAmtValue"));
        assertEquals(rate(sum(rs, r -> r.deal), vis), screen.text("tv_gdfAmt2Value"));

        // Appending "-01" narrows the prefix to the month's first day, whose figures are point 0
        // of series 0 (valid reports) and series 1 (visits).
        List<LinanRecords.Report> day1 = reports(allProjects(), month + "-01");
        // A delta of 0 is enough because the points are whole counts converted to float.
        assertEquals((float) sum(day1, r -> r.ok), screen.values("channelTradeLineChart", 0).get(0), 0f);
        assertEquals((float) sum(day1, r -> r.vis), screen.values("channelTradeLineChart", 1).get(0), 0f);

        // The trade table's 中介分销 row is compared with the first month of the chosen year, not the
        // chosen month, and only on its first three cells.
        List<LinanRecords.Report> january = reports(allProjects(), month.substring(0, 4) + "-01", "中介分销");
        assertEquals(Arrays.asList("中介分销", String.valueOf(sum(january, r -> r.ok)), String.valueOf(sum(january, r -> r.vis))),
                screen.row("channelTradeTable", "中介分销").subList(0, 3));

        assertEquals(line("华东区域", reports(projectsOf("华东区域"), month)), screen.row("channelAreaAnalysisTable", "华东区域"));
        assertEquals(line("线上推广", reports(allProjects(), month, "线上推广")), screen.row("channelDitchAnalysisTable", "线上推广"));
        // The agency line filters the month's reports by agency name, across all areas.
        assertEquals(line("链家", LinanRecords.where(rs, r -> r.org.equals("链家"))), screen.row("orgAnalysisTable", "链家"));
    }

    @Test
    public void showsTheMonthsReportsAndRequeriesForTheChosenMonth() {
        driver.loginAs("admin", "123456");
        ChannelActivity activity = driver.start(ChannelActivity.class, null);
        LinanScreen screen = new LinanScreen(activity);
        assertMonth(screen, YearMonth.now().toString());

        // Month index 2 selects March.
        activity.changeData(2026, 2, 0);
        driver.settle();
        assertMonth(screen, "2026-03");

        // Expanding the channel analysis swaps its chart for its table.
        driver.click("ivExpandDitchAnalysis");
        assertEquals(View.GONE, driver.view("channelDitchAnalysisChart").getVisibility());
        assertEquals(View.VISIBLE, driver.view("channelDitchAnalysisTable").getVisibility());
    }

    @Test
    public void aTapOnAnAreasPointOpensItsProjects() {
        driver.loginAs("admin", "123456");
        ChannelActivity activity = driver.start(ChannelActivity.class, null);
        activity.changeData(2026, 7, 0);
        driver.settle();

        // two bar series come first; set 2 is the visit-rate line, point 2 is 北方区域
        new LinanScreen(activity).tap("channelAreaAnalysisChart", 2, 2);
        // follow returns the activity that the chart tap started.
        Activity detail = driver.follow();
        assertTrue(detail instanceof ChannelAnalysisDetailActivity);
        assertEquals("北方区域", detail.getIntent().getStringExtra("name"));
        // The detail screen receives the month as yyyy-MM under "data"; month index 7 is August.
        assertEquals("2026-08", detail.getIntent().getStringExtra("data"));
        LinanScreen screen = new LinanScreen(detail);
        List<List<String>> table = screen.table("channelAreaDetailTable");
        assertEquals(3, table.size());
        // Each project of 北方区域 must have a table line matching its own reports, found by project
        // name.
        for (String p : projectsOf("北方区域")) {
            assertEquals(line(projectName(p), reports(List.of(p), "2026-08")), screen.row("channelAreaDetailTable", projectName(p)));
        }

        ((ChannelAnalysisDetailActivity) detail).changeData(2025, 11, 0);
        // The detail screen requeries on its own: month index 11 is December, and every project
        // line must follow it.
        driver.settle();
        for (String p : projectsOf("北方区域")) {
            assertEquals(line(projectName(p), reports(List.of(p), "2025-12")), screen.row("channelAreaDetailTable", projectName(p)));
        }
    }
}
