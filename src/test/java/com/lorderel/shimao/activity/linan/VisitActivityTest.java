/*
 * Checks the visit screens against figures recomputed from LinanRecords. byChannel splits visits
 * of a project list and month into five channels, two from visit records and three from agency
 * reports of a given type. situation turns those counts into a table line of counts, shares and
 * total. assertMonth uses both for the main screen's head, first-day trend and per-area tables,
 * and the tests compare the detail screens opened by chart taps with the same helpers.
 */
package com.lorderel.shimao.activity.linan;

import static com.lorderel.shimao.activity.linan.LinanRecords.allProjects;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectName;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectsOf;
import static com.lorderel.shimao.activity.linan.LinanRecords.rate;
import static com.lorderel.shimao.activity.linan.LinanRecords.reports;
import static com.lorderel.shimao.activity.linan.LinanRecords.subscriptions;
import static com.lorderel.shimao.activity.linan.LinanRecords.sum;
import static com.lorderel.shimao.activity.linan.LinanRecords.visitCount;
import static com.lorderel.shimao.activity.linan.LinanRecords.visits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorderel.shimao.linan.activity.full_screen.linechart.LineChartActivity;
import com.lorderel.shimao.linan.activity.visit.VisitActivity;
import com.lorderel.shimao.linan.activity.visit.VisitSituationDetailActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 带看: the visits of a month by channel, their deals, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        // Runs once before all tests of the class; the screens fetch their data from this server,
        // so it must be up before any activity starts.
        StubServerSupport.ensureStarted();
    }

    /** Visits of 自访, 中介, 自渠, 老带新, 全民/员工: the first and fourth from the visits, the others from the agencies. */
    static int[] byChannel(List<String> projects, String month) {
        // The array order is the column order of the situation and channel tables, so index 1 is
        // the 中介 count the analysis row uses.
        List<LinanRecords.Visit> vs = visits(projects, month);
        return new int[]{sum(vs, v -> v.self), sum(reports(projects, month, "中介分销"), r -> r.vis),
                sum(reports(projects, month, "线上推广"), r -> r.vis), sum(vs, v -> v.old),
                sum(reports(projects, month, "全民营销"), r -> r.vis)};
    }

    /** A visit-situation table line: name, each channel's visits and share, the total. */
    static List<String> situation(String name, List<String> projects, String month) {
        int[] ch = byChannel(projects, month);
        // Each share is one channel over the sum of all five; counts 3, 1, 0, 1, 0 give a total of
        // 5, with shares rate(3, 5), rate(1, 5) and so on.
        int total = Arrays.stream(ch).sum();
        List<String> line = new ArrayList<>(List.of(name));
        for (int n : ch) {
            line.add(String.valueOf(n));
            line.add(rate(n, total));
        }
        line.add(String.valueOf(total));
        return line;
    }

    private void assertMonth(LinanScreen screen, String month) {
        // The head shows the month's visit count and, next to it, subscriptions of every type
        // (type null) against those visits.
        int visits = visitCount(visits(allProjects(), month));
        assertEquals(String.valueOf(visits), screen.text("tv_hk_quotaValue"));
        assertEquals(rate(subscriptions(allProjects(), month, null), visits), screen.text("tv_gdfAmtValue"));

        // The first day's count must match both column 1 of the 来访量 row and the first y value of
        // the trend chart.
        int firstDay = visitCount(visits(allProjects(), month + "-01"));
        assertEquals(String.valueOf(firstDay), screen.row("visitTradeTable", "来访量").get(1));
        assertEquals((float) firstDay, screen.values("visitTradeLineChart", 0).get(0), 0f);

        assertEquals(situation("华南区域", projectsOf("华南区域"), month), screen.row("visitSituationTable", "华南区域"));
        // The stuck table shows one share per area: the area's subscriptions against its visits.
        List<String> north = projectsOf("北方区域");
        assertEquals(Arrays.asList("北方区域", rate(subscriptions(north, month, null), visitCount(visits(north, month)))),
                screen.row("visitStuckTable", "北方区域"));
        // P0102's channel row holds the five counts only, with no shares or total.
        int[] ch = byChannel(List.of("P0102"), month);
        assertEquals(Arrays.asList(projectName("P0102"), String.valueOf(ch[0]), String.valueOf(ch[1]), String.valueOf(ch[2]),
                String.valueOf(ch[3]), String.valueOf(ch[4])), screen.row("visitChannelTable", projectName("P0102")));
        // The 中介 analysis row pairs all-project 中介 visits (byChannel index 1) with 中介分销
        // subscriptions and their share of those visits.
        int[] all = byChannel(allProjects(), month);
        int agentDeals = subscriptions(allProjects(), month, "中介分销");
        assertEquals(Arrays.asList("中介", String.valueOf(all[1]), String.valueOf(agentDeals), rate(agentDeals, all[1])),
                screen.row("visitAnalysisTable", "中介"));
    }

    @Test
    public void showsTheMonthsVisitsAndRequeriesForTheChosenMonth() {
        driver.loginAs("admin", "123456");
        VisitActivity activity = driver.start(VisitActivity.class, null);
        LinanScreen screen = new LinanScreen(activity);
        assertMonth(screen, YearMonth.now().toString());

        // Index 4 is expected to give 2026-05, so months count from 0.
        activity.changeData(2026, 4, 0);
        driver.settle();
        assertMonth(screen, "2026-05");
    }

    @Test
    public void theBarsOpenAnAreasProjectsAndTheFullScreenButtonTheRollCall() {
        driver.loginAs("admin", "123456");
        VisitActivity activity = driver.start(VisitActivity.class, null);
        // Index 5 picks June 2026, the month both detail screens are checked for.
        activity.changeData(2026, 5, 0);
        driver.settle();

        // the bars run bottom-up: entry 1 is the middle area
        new LinanScreen(activity).tap("visitSituationChart", 0, 1);
        // Entry 1 is expected to open 华南区域 with index 0, where each project row is a full
        // situation line.
        Activity detail = driver.follow();
        assertTrue(detail instanceof VisitSituationDetailActivity);
        assertEquals("华南区域", detail.getIntent().getStringExtra("name"));
        assertEquals(0, detail.getIntent().getIntExtra("index", -1));
        LinanScreen screen = new LinanScreen(detail);
        for (String p : projectsOf("华南区域")) {
            assertEquals(situation(projectName(p), List.of(p), "2026-06"), screen.row("visitSituationDetailTable", projectName(p)));
        }

        // The main screen is started again and set to the same month before the stuck chart is
        // tapped.
        driver.start(VisitActivity.class, null);
        activity = (VisitActivity) driver.current();
        activity.changeData(2026, 5, 0);
        driver.settle();
        // Entry 2 of visitStuckChart is expected to open 华东区域 with index 1; the same detail table
        // then holds each project's subscriptions against its visits.
        new LinanScreen(activity).tap("visitStuckChart", 0, 2);
        detail = driver.follow();
        assertEquals("华东区域", detail.getIntent().getStringExtra("name"));
        assertEquals(1, detail.getIntent().getIntExtra("index", -1));
        screen = new LinanScreen(detail);
        for (String p : projectsOf("华东区域")) {
            assertEquals(Arrays.asList(projectName(p), rate(subscriptions(List.of(p), "2026-06", null), visitCount(visits(List.of(p), "2026-06")))),
                    screen.row("visitSituationDetailTable", projectName(p)));
        }

        driver.start(VisitActivity.class, null);
        // iv_quanping must start the full-screen line chart activity.
        driver.click("iv_quanping");
        assertTrue(driver.follow() instanceof LineChartActivity);
    }
}
