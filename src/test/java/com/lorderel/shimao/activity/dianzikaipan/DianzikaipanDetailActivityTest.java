/*
 * Tests the detail screen of an opening, reached by tapping a row of the 电子开盘 list or by starting
 * the screen with an ElecOpenCere extra. showsOpening recomputes every figure from the Openings
 * stub data and compares it with the screen's text. The figures are the sold and open counts and
 * amounts, the build-off and sign-in team totals with their conversion rates, the product types in
 * a fixed order, and one row per team. A request for a project outside the user's area, or for a
 * day without an opening, must be refused with a toast. The product type chart must carry a third
 * child that is an OrdinateChart.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.dianzikaipan.ElecOpenCere;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.view.dianzikaipan.OrdinateChart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** The detail of an opening, opened from the 电子开盘 list with the tapped row, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DianzikaipanDetailActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** The figures of the opening, its product types and its teams as the data gives them. */
    private void showsOpening(Openings.Opening o) {
        // The title is the project's name as looked up in Openings.NAMES.
        assertEquals(Openings.NAMES.get(o.project), driver.text("tv_title_name"));
        // The date drops the century: "2026-10-03".substring(2) gives "26-10-03".
        assertEquals(o.day.toString().substring(2), driver.text("tv_time"));
        // Amounts go through Openings.wan, while counts go through dealMoney.
        assertEquals(Openings.wan(o.soldYuan()), driver.text("tv_amt"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(o.sold())), driver.text("tv_num"));
        assertEquals(Openings.percent(o.sold(), o.open()), driver.text("tv_percent"));
        assertEquals(Openings.wan(o.openYuan()), driver.text("tv_kaipan_amt"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(o.open())), driver.text("tv_kaipan_num"));
        // The build-off and sign-in totals are summed over all teams, and each conversion rate
        // divides the sold count by one of them.
        int buildOff = o.teams().stream().mapToInt(t -> t.buildOff).sum();
        int signIn = o.teams().stream().mapToInt(t -> t.signIn).sum();
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(buildOff)), driver.text("tv_xukezushu"));
        assertEquals(Openings.percent(o.sold(), buildOff), driver.text("tv_xukezhuanhualv"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(signIn)), driver.text("tv_qiandaozushu"));
        assertEquals(Openings.percent(o.sold(), signIn), driver.text("tv_qiandaozhuanhualv"));

        List<String> types = new ArrayList<>();
        // Types are listed in this fixed order, keeping only those that have at least one line,
        // and are joined with "、"; for example, homes and shops give "住宅、商铺".
        for (String pt : new String[] {"住宅", "别墅", "商铺", "车位"}) {
            if (o.lines.stream().anyMatch(l -> l.pt.equals(pt))) {
                types.add(pt);
            }
        }
        assertEquals(String.join("、", types), driver.text("tv_product_type"));
        // The type list shows one single-cell row per type, in the same order.
        List<List<String>> typeRows = new ArrayList<>();
        for (String pt : types) {
            typeRows.add(List.of(pt));
        }
        assertEquals(typeRows, Screens.rows((ListView) driver.view("lv_cplxqhqk_typename")));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(o.open())), driver.text("tv_1"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(o.sold())), driver.text("tv_2"));

        // Each team row holds build-off, sign-in, the team's sold count and the two rates as whole
        // percents.
        List<List<String>> teamRows = new ArrayList<>();
        for (Openings.Team t : o.teams()) {
            // The team's sold count is the sum over the opening's lines that carry that team.
            int sold = o.lines.stream().filter(l -> l.team.equals(t.team)).mapToInt(l -> l.sold).sum();
            teamRows.add(List.of(t.buildOff + "", t.signIn + "", sold + "",
                    rate(sold, t.buildOff) + "%", rate(sold, t.signIn) + "%"));
        }
        assertEquals(teamRows, Screens.rows((ListView) driver.view("lv_team_list_item")));
        assertEquals(buildOff + "", driver.text("tv_team1"));
        assertEquals(signIn + "", driver.text("tv_team2"));
        assertEquals(o.sold() + "", driver.text("tv_team3"));
    }

    /**
     * Divides to two decimals with HALF_UP, then multiplies by 100; for example, 7 of 9 gives
     * 0.777… → 0.78 → 78. A whole of zero makes BigDecimal throw ArithmeticException, so every
     * team in the data needs non-zero counts.
     */
    private static int rate(int part, int whole) {
        return BigDecimal.valueOf(part).divide(BigDecimal.valueOf(whole), 2, java.math.RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100)).intValue();
    }

    @Test
    public void tappedRowsOpenTheirOpeningsFigures() {
        DianzikaipanActivity list = (DianzikaipanActivity) driver.openAs("huadong", "hd2026", "电子开盘");
        list.changeData(2026, 9, 0);
        driver.settle();
        // The expected openings are rebuilt from projects P0101 and P0102 up to October 2026, in
        // the list's order.
        List<Openings.Opening> rows = Openings.upTo(List.of("P0101", "P0102"), YearMonth.of(2026, 10));

        // Taps the list row that shows the first opening's project name, then follows to the
        // screen it starts.
        driver.click("lv_dianzikaipan_list:" + Openings.NAMES.get(rows.get(0).project));
        driver.follow();
        assertTrue(driver.current() instanceof DianzikaipanDetailActivity);
        showsOpening(rows.get(0));

        ListView lv = list.findViewById(com.lorderel.shimao.R.id.lv_dianzikaipan_list);
        // The second tap goes to the list activity itself, choosing the fourth row (position 3),
        // whose opening must then be shown.
        lv.performItemClick(null, 3, 3);
        driver.follow();
        showsOpening(rows.get(3));
    }

    @Test
    public void anOpeningOutsideTheUsersAreaOrOnADayWithoutOpeningIsRefused() {
        driver.loginAs("huadong", "hd2026");
        // The first opening of P0201, which must be refused for huadong.
        Openings.Opening south = Openings.upTo(List.of("P0201"), YearMonth.of(2026, 12)).get(0);
        driver.start(DianzikaipanDetailActivity.class, detail("P0201", south.day));
        assertEquals("无权查看该项目", driver.latestToast());
        // After the refusal, the amount stays empty.
        assertEquals("", driver.text("tv_amt"));

        // A project in the user's area, but on a day with no opening.
        driver.start(DianzikaipanDetailActivity.class, detail("P0101", LocalDate.of(2026, 1, 2)));
        assertEquals("该项目当天没有开盘", driver.latestToast());
    }

    @Test
    public void theProductTypeChartShowsItsRateScaleOnTheRight() {
        DianzikaipanActivity list = (DianzikaipanActivity) driver.openAs("huadong", "hd2026", "电子开盘");
        list.changeData(2026, 9, 0);
        driver.settle();
        Openings.Opening first = Openings.upTo(List.of("P0101", "P0102"), YearMonth.of(2026, 10)).get(0);
        driver.click("lv_dianzikaipan_list:" + Openings.NAMES.get(first.project));
        driver.follow();

        ViewGroup chart = (ViewGroup) driver.view("mulChartGroup_canpin");
        // The chart group holds three children, the third being the rate scale that is checked to
        // be an OrdinateChart.
        assertEquals(3, chart.getChildCount());
        assertTrue(chart.getChildAt(2) instanceof OrdinateChart);
    }

    /**
     * Builds the extra the way the list passes it: 2026-10-03 becomes date "20261003", whose first
     * six characters give month "202610".
     */
    private static Intent detail(String project, LocalDate day) {
        ElecOpenCere e = new ElecOpenCere();
        e.setProjectCode(project);
        e.setProjectName(Openings.NAMES.get(project));
        e.setOpenCeremonyDate(day.toString().replace("-", ""));
        e.setMonth(e.getOpenCeremonyDate().substring(0, 6));
        return new Intent().putExtra("elecOpenCere", e);
    }
}
