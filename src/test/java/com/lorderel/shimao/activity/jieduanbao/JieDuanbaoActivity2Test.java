/*
 * Checks the 阶段报 screen shared by area and project users. It covers an area user's day and month
 * figures, with one plain-list row per project, the area's full-screen table, and a project user
 * who sees only their own project. Stages builds the expected cells from the stub data in the
 * column order that the adapters bind. Two tests drive views directly: the full-screen page
 * started with an empty list, and JdbQianyueAdapter2 given a project whose sign rate is "-".
 */
package com.lorderel.shimao.activity.jieduanbao;

import static com.lorderel.shimao.activity.jieduanbao.Stages.deals;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueAdapter2;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** 阶段报 of an area or a project (user types 2 and 3): day and month, and its full-screen table. */
@RunWith(RobolectricTestRunner.class)
public class JieDuanbaoActivity2Test {
    private static final List<String> A01 = StubData.projectsOf("A01");
    private static final List<String> P0101 = List.of("P0101");
    private static final List<String> P0102 = List.of("P0102");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void areaUserSeesItsProjectsOfADayAndOfAMonthAndTheFullTable() {
        JieDuanbaoActivity2 screen = (JieDuanbaoActivity2) driver.openAs("huadong", "hd2026", "阶段报");
        LocalDate today = LocalDate.now();
        assertEquals(shown(deals("sign", A01, today, today)), driver.text("tv_qianyue_amt"));

        // (2026, 4, 21) selects 22 May 2026, as in the group test.
        screen.changeData(2026, 4, 21);
        driver.settle();
        LocalDate day = LocalDate.of(2026, 5, 22);
        assertEquals(shown(deals("sign", A01, day, day)), driver.text("tv_qianyue_amt"));
        // Row 0 is P0101 and row 1 is P0102. Their cells are name, then that day's subscriptions,
        // signings, checkouts and supplied value.
        assertEquals(List.of("上海世茂滨江", shown(deals("subscribe", P0101, day, day)), shown(deals("sign", P0101, day, day)),
                shown(deals("checkout", P0101, day, day)), shown(Stages.supplied(P0101, day, day))), Stages.row(driver.list("lv_qianyue"), 0));
        assertEquals(List.of("杭州世茂璀璨", shown(deals("subscribe", P0102, day, day)), shown(deals("sign", P0102, day, day)),
                shown(deals("checkout", P0102, day, day)), shown(Stages.supplied(P0102, day, day))), Stages.row(driver.list("lv_qianyue"), 1));
        // Only one payment row is expected on that day, for 上海世茂滨江.
        assertEquals(1, driver.list("lv_huikuan").getCount());
        // The mortgage cell is that day's payments minus its 一次性付款 payments; the last cell is
        // checkouts.
        assertEquals(List.of("上海世茂滨江", shown(deals("payment", P0101, day, day)),
                shown(deals("payment", P0101, day, day, "一次性付款")),
                shown(deals("payment", P0101, day, day) - deals("payment", P0101, day, day, "一次性付款")),
                shown(deals("checkout", P0101, day, day))),
                Stages.row(driver.list("lv_huikuan"), 0));

        driver.click("pCircleMonth");
        // Month mode with 10 selects November 2026; totals run from 1 January to 30 November.
        screen.changeData(2026, 10, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), nov = LocalDate.of(2026, 11, 1), end = LocalDate.of(2026, 11, 30);
        assertEquals(shown(deals("sign", A01, jan, end)), driver.text("tv_qianyue_amt"));
        assertEquals(shown(deals("payment", A01, jan, end)), driver.text("tv_huikuan_amt"));
        double quota = Stages.quota("sign", P0102, 2026), sign = deals("sign", P0102, jan, end);
        // Row 1 holds P0102's yearly quota, its year-to-date signings, wholePercent of the two,
        // and year-to-date subscriptions. For example, 123.4 against 1000 gives 12.34, which is
        // rounded to 12.3 and shown as 12%.
        assertEquals(List.of("杭州世茂璀璨", shown(quota), shown(sign), Stages.wholePercent(sign, quota),
                shown(deals("subscribe", P0102, jan, end))), Stages.row(driver.list("lv_qianyue"), 1));
        assertEquals(shown(Stages.quota("payment", A01, 2026)), driver.text("tv_jdbhk_total1"));

        driver.click("iv_quanping");
        driver.follow();
        assertEquals(JieDuanBaoFullScreen2.class, driver.current().getClass());
        AdapterView<?> left = driver.list("lv_jdbFs_Left");
        // The left part has one row per project of A01.
        assertEquals(2, left.getCount());
        assertEquals(shown(Stages.quota("sign", A01, 2026)), driver.text("tv_jdbFs_details1"));
        assertEquals(shown(Stages.supplied(A01, nov, end)), driver.text("tv_jdbFs_details2"));
        // details7 is last month's signings: nov.minusMonths(1) is 1 October and nov.minusDays(1)
        // is 31 October.
        assertEquals(shown(deals("sign", A01, nov.minusMonths(1), nov.minusDays(1))), driver.text("tv_jdbFs_details7"));
        assertEquals(shown(deals("subscribe", A01, nov, end)), driver.text("tv_jdbFs_details10"));
    }

    @Test
    public void projectUserSeesItsOwnProjectOnly() {
        // The project user binjiang is limited to P0101.
        JieDuanbaoActivity2 screen = (JieDuanbaoActivity2) driver.openAs("binjiang", "bj2026", "阶段报");
        driver.click("pCircleMonth");
        screen.changeData(2026, 4, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), end = LocalDate.of(2026, 5, 31);
        assertEquals(shown(deals("sign", P0101, jan, end)), driver.text("tv_qianyue_amt"));
        // Both tables must hold a single row, for 上海世茂滨江 alone.
        assertEquals(1, driver.list("lv_qianyue").getCount());
        assertEquals("上海世茂滨江", Stages.row(driver.list("lv_qianyue"), 0).get(0));
        assertEquals(1, driver.list("lv_huikuan").getCount());
        assertEquals(shown(deals("checkout", P0101, jan, end)), driver.text("tv_jdbhk_total4"));
    }

    @Test
    public void theFullTableOfAMonthNotYetLoadedShowsZeroRates() {
        // The page is started directly with an empty project list, and its rate cells must still
        // read 0.00%.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieDuanBaoFullScreen2.class)
                .putExtra(Constants.BUNDLE_INFO_1, new ArrayList<SignInfoProjectForMonth>());
        driver.start(JieDuanBaoFullScreen2.class, intent);
        assertEquals("0.00%", driver.text("tv_jdbFs_details6"));
        assertEquals("0.00%", driver.text("tv_jdbFs_details17"));
    }

    @Test
    public void aProjectWithoutASignRateShowsZeroPercentInTheMonthTable() {
        JieDuanbaoActivity2 screen = (JieDuanbaoActivity2) driver.openAs("binjiang", "bj2026", "阶段报");
        // A project built by hand, with only a name and a sign rate of "-".
        SignInfoProjectForMonth project = new SignInfoProjectForMonth();
        project.setItemName("上海世茂滨江");
        project.setSignRate("-");
        // The adapter is built directly on the open screen and rendered through getView, with no
        // view to reuse, inside lv_qianyue.
        JdbQianyueAdapter2 adapter = new JdbQianyueAdapter2(screen);
        adapter.setMonthList(List.of(project));
        View row = adapter.getView(0, null, driver.list("lv_qianyue"));
        // The rate cell tv_table4 must read 0% when the rate is "-".
        assertEquals("0%", ((TextView) row.findViewById(R.id.tv_table4)).getText().toString());
    }
}
