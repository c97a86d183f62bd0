/*
 * Checks the rules the linan answers rest on. An area user's call screen covers only that area's
 * projects, and another area's call-rate chart stays empty. A project user's visit screen covers
 * only that project. A month without records shows zeros and an empty agency chart. An unknown
 * area name and an expired token each bring an error toast and an empty chart.
 */
package com.lorderel.shimao.activity.linan;

import static com.lorderel.shimao.activity.linan.LinanRecords.calls;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectName;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectsOf;
import static com.lorderel.shimao.activity.linan.LinanRecords.sum;
import static com.lorderel.shimao.activity.linan.LinanRecords.visitCount;
import static com.lorderel.shimao.activity.linan.LinanRecords.visits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.mikephil.charting.charts.Chart;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.linan.activity.call.TheCallActivity;
import com.lorderel.shimao.linan.activity.call.TheCallRateActivity;
import com.lorderel.shimao.linan.activity.channel.ChannelActivity;
import com.lorderel.shimao.linan.activity.visit.VisitActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What the linan answers rest on: the user's scope, a period without records, and error answers. */
@RunWith(RobolectricTestRunner.class)
public class LinanRulesTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * Builds the intent the call-rate screen reads: the area name, the month as yyyy-MM and an
     * index.
     */
    private static Intent rateOf(String area, int index) {
        return new Intent(RuntimeEnvironment.getApplication(), TheCallRateActivity.class)
                .putExtra("name", area).putExtra("data", "2026-09").putExtra("index", index);
    }

    @Test
    public void areaAndProjectUsersSeeOnlyTheirOwnFigures() {
        driver.loginAs("huadong", "hd2026");
        TheCallActivity calls = driver.start(TheCallActivity.class, null);
        // Month index 8 is September, matching the "2026-09" prefix used for the expected total.
        calls.changeData(2026, 8, 0);
        driver.settle();
        LinanScreen screen = new LinanScreen(calls);
        assertEquals(String.valueOf(sum(calls(projectsOf("华东区域"), "2026-09"), c -> c.in)), screen.text("tv_hk_quotaValue"));
        List<List<String>> connect = screen.table("connectTable");
        // Two rows means a single data row after row 0, and that row must be the user's own area.
        assertEquals(2, connect.size());
        assertEquals("华东区域", connect.get(1).get(0));

        // another area's projects are outside the area manager's scope: nothing to show
        driver.start(TheCallRateActivity.class, rateOf("华南区域", 0));
        // MPAndroidChart's isEmpty is true when the chart holds no data, which is how an
        // out-of-scope area shows.
        assertTrue(((Chart<?>) driver.view("theCallRateChart")).isEmpty());

        // Logging in again switches the user within the same test, so later requests carry the
        // project user's scope.
        driver.loginAs("binjiang", "bj2026");
        VisitActivity visit = driver.start(VisitActivity.class, null);
        visit.changeData(2026, 8, 0);
        driver.settle();
        screen = new LinanScreen(visit);
        // The visit total counts hour entries for P0101 through visitCount, not visit records.
        assertEquals(String.valueOf(visitCount(visits(List.of("P0101"), "2026-09"))), screen.text("tv_hk_quotaValue"));
        List<List<String>> channels = screen.table("visitChannelTable");
        assertEquals(2, channels.size());
        assertEquals(projectName("P0101"), channels.get(1).get(0));
    }

    @Test
    public void aMonthWithoutRecordsShowsZeros() {
        driver.loginAs("admin", "123456");
        VisitActivity visit = driver.start(VisitActivity.class, null);
        visit.changeData(2024, 1, 0);
        driver.settle();
        LinanScreen screen = new LinanScreen(visit);
        assertEquals("0", screen.text("tv_hk_quotaValue"));
        assertEquals("0", screen.text("tv_gdfAmtValue"));
        // There are 29 zero points, one per day of the chosen February.
        assertEquals(Collections.nCopies(29, 0f), screen.values("visitTradeLineChart", 0));
        // The area's row is its name followed by eleven zero cells.
        assertEquals(Arrays.asList("华东区域", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"),
                screen.row("visitSituationTable", "华东区域"));

        ChannelActivity channel = driver.start(ChannelActivity.class, null);
        channel.changeData(2024, 1, 0);
        driver.settle();
        assertEquals("0", new LinanScreen(channel).text("tv_hk_quotaValue"));
        // no agency reported: the agency chart is left empty
        assertTrue(((Chart<?>) driver.view("orgAnalysisChart")).isEmpty());
    }

    @Test
    public void anUnknownAreaOrAnExpiredLoginIsAnsweredWithAnError() {
        driver.loginAs("admin", "123456");
        driver.start(TheCallRateActivity.class, rateOf("东海区域", 1));
        assertEquals("没有这个区域: 东海区域", driver.latestToast());
        assertTrue(((Chart<?>) driver.view("theCallRateChart")).isEmpty());

        // Overwriting the token on the shared userinfo makes the next request carry a token the
        // server rejects.
        SmApplication.userinfo.setToken("tk-expired");
        driver.start(ChannelActivity.class, null);
        assertEquals("登录已失效，请重新登录", driver.latestToast());
        // After the rejected login the channel chart stays empty, as it does for the unknown area
        // above.
        assertTrue(((Chart<?>) driver.view("channelTradeLineChart")).isEmpty());
    }
}
