/*
 * Checks the consultant ranking screen for group and area accounts against figures worked out from
 * StubRecords. Each test opens the screen from the menu, sets the period with changeData or the
 * date dialog and settles the looper. shows then rebuilds both rankings: projects through ranked,
 * signs and quota, and consultants from each project's consultant list. The helpers are static
 * filters over the shared DATA; ranked and rate reuse signs and quota, so every expected row
 * follows the stub files.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import static com.lorderel.shimao.activity.zhiyeguwen.ConsultantScreens.list;
import static com.lorderel.shimao.activity.zhiyeguwen.ConsultantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.zhiyeguwen.RankingInfo;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Ask;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.wheelview.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** 置业顾问排名榜 as the menu opens it for group and area users, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ZhiYeGuWenActivityTest {
    private static final StubRecords DATA = StubRecords.load();
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void groupUserRanksTheChosenMonthAreaAndYear() {
        ZhiYeGuWenActivity screen = (ZhiYeGuWenActivity) driver.openAs("admin", "123456", "置业顾问");
        // A group account starts on the all-areas choice.
        assertEquals("管辖区域", text(driver, R.id.cb_area));

        // Month argument 4 is May, matching the dates passed to shows.
        screen.changeData(2026, 4, 0);
        driver.settle();
        // Areas A01, A02 and A03 together make up what the all-areas choice covers for this
        // account.
        shows(areas("A01", "A02", "A03"), LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31));

        driver.click("cb_area");
        // Picks an area by its text in the popup list; from then on only A02's projects are
        // expected.
        Screens.pickInPopup(R.id.lv_jingpinType, "华南区域");
        driver.settle();
        assertEquals("华南区域", text(driver, R.id.cb_area));
        shows(areas("A02"), LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31));

        // Year wheel index 2027 - 1950 and month index 12, one past December, choose the whole
        // year 2027, labelled 27年 and ranked from January to December.
        driver.click("ll_date_time");
        ((WheelView) driver.view("wv_year")).setCurrentItem(2027 - 1950);
        ((WheelView) driver.view("wv_month")).setCurrentItem(12);
        driver.click("btn_ok");
        assertEquals("27年", screen.getTv_date_time().getText().toString());
        shows(areas("A02"), LocalDate.of(2027, 1, 1), LocalDate.of(2027, 12, 31));

        // In completion-rate mode rows are sorted by rate and show it with a percent sign:
        // contracts of 450 against a quota of 600 give 75.00%.
        driver.click("rb_wanchenglv");
        List<String> byRate = new ArrayList<>();
        List<StubRecords.Project> ranked = new ArrayList<>(ranked(areas("A02"), LocalDate.of(2027, 1, 1), LocalDate.of(2027, 12, 31)));
        // List.sort is stable, so equal rates keep the contract-amount order that ranked produced.
        ranked.sort(Comparator.comparing((StubRecords.Project p) -> rate(List.of(p), 2027, 1, 2027, 12)).reversed());
        for (StubRecords.Project p : ranked) {
            byRate.add(p.projectName + "  " + CommonUtils.dealMoney(rate(List.of(p), 2027, 1, 2027, 12)) + "%");
        }
        assertEquals(byRate, Screens.column(list(driver, R.id.lv_proranking), R.id.tv_name_num));
    }

    @Test
    public void aMonthWithoutRecordsHidesBothRankings() {
        ZhiYeGuWenActivity screen = (ZhiYeGuWenActivity) driver.openAs("admin", "123456", "置业顾问");
        // Month argument 0 of 2025 is January, a month with no records.
        screen.changeData(2025, 0, 0);
        driver.settle();
        assertEquals(0, list(driver, R.id.lv_proranking).getCount());
        assertEquals(0, list(driver, R.id.lv_consultantRanking).getCount());
        assertEquals(View.GONE, driver.view("ll_qyqsProjectChar").getVisibility());
        assertEquals(View.GONE, driver.view("ll_qyqsProjectTable").getVisibility());
        assertEquals(View.GONE, driver.view("ll_zhiyeguwenpaiming_chart").getVisibility());
        assertEquals("0.00", text(driver, R.id.tv_1));
        // With no quota, no rate can be computed, and the cell shows -- instead of a percentage.
        assertEquals("--", text(driver, R.id.tv_4));
        assertEquals("0.00", text(driver, R.id.tv_hj_1));
    }

    @Test
    public void areaUserSeesItsOwnAreaOnlyAndIsRefusedAnother() {
        ZhiYeGuWenActivity screen = (ZhiYeGuWenActivity) driver.openAs("huadong", "hd2026", "置业顾问");
        // An area account is fixed to its own area from the start.
        assertEquals("华东区域", text(driver, R.id.cb_area));
        screen.changeData(2026, 2, 0);
        driver.settle();
        shows(areas("A01"), LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31));

        // Sends the ranking request directly with this account's token but another area's code,
        // bypassing the screen's area choice.
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectSortType", "1");
        params.put("constSortType", "1");
        params.put("areaCode", "A02");
        params.put("month", "2026-03");
        Ask.Answer<RankingInfo> answer = Ask.send(screen, Constants.GETRANKINGLIST, RankingInfo.class, params);
        driver.settle();
        // Exactly one callback arrives, and it is the refusal: code 403 with no object, and the
        // server's message becomes the toast.
        assertEquals(1, answer.calls);
        XaResult<?> refused = answer.refusal;
        assertEquals("403", refused.getRspCode());
        assertNull(refused.getObject());
        assertEquals("无权查看该区域", driver.latestToast());
    }

    /** The chart rows and the table totals of both rankings, worked out from the records. */
    private void shows(List<StubRecords.Project> ps, LocalDate from, LocalDate to) {
        // Expected rows in ranked order, each the project name, two spaces and its contract
        // amount; yj adds the same amounts for the total cell.
        List<String> projectRows = new ArrayList<>();
        BigDecimal yj = BigDecimal.ZERO;
        for (StubRecords.Project p : ranked(ps, from, to)) {
            BigDecimal amt = StubRecords.amt(signs(List.of(p), from, to));
            projectRows.add(p.projectName + "  " + CommonUtils.dealMoney(amt));
            yj = yj.add(amt);
        }
        // Each checked period must rank at least two projects, so the row order is really tested.
        assertTrue(projectRows.size() > 1);
        assertEquals(projectRows, Screens.column(list(driver, R.id.lv_proranking), R.id.tv_name_num));
        BigDecimal quota = quota(ps, YearMonth.from(from), YearMonth.from(to));
        assertEquals(CommonUtils.dealMoney(yj), text(driver, R.id.tv_1));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(StubRecords.units(signs(ps, from, to)))), text(driver, R.id.tv_2));
        // The quota sums the monthly quotas from the period's start month through its end month.
        assertEquals(CommonUtils.dealMoney(quota), text(driver, R.id.tv_3));
        // yj over quota is rounded half up to two places, then scaled by 100 and truncated:
        // 450/600 is 0.75, so 75%, and 1/3 is 0.33, so 33%. Every period checked needs a nonzero
        // quota.
        assertEquals(yj.divide(quota, 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100)).intValue() + "%", text(driver, R.id.tv_4));
        // tv_7 is the period's contract amount through the 中介分销 channel.
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(channel(signs(ps, from, to), "中介分销"))), text(driver, R.id.tv_7));
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(DATA.deals("checkout", d -> of(ps, d) && d.in(from, to)))), text(driver, R.id.tv_11));

        // A consultant is listed if they have any subscription, contract or check-out in the
        // period, and is ranked by subscription amount; one with only a contract shows 0.00.
        List<String[]> consultants = new ArrayList<>();
        for (StubRecords.Project p : ps) {
            for (String c : p.consultants) {
                List<StubRecords.Deal> subs = DATA.deals("subscribe", d -> d.p.equals(p.projectCode) && d.c.equals(c) && d.in(from, to));
                boolean other = !DATA.deals("sign", d -> d.p.equals(p.projectCode) && d.c.equals(c) && d.in(from, to)).isEmpty()
                        || !DATA.deals("checkout", d -> d.p.equals(p.projectCode) && d.c.equals(c) && d.in(from, to)).isEmpty();
                if (!subs.isEmpty() || other) {
                    // The amount is kept as plain text so the sort key rebuilds an exact
                    // BigDecimal.
                    consultants.add(new String[]{c, StubRecords.amt(subs).toPlainString()});
                }
            }
        }
        // The sort is stable, so equal amounts stay in project order, then in consultant-list
        // order.
        consultants.sort(Comparator.comparing((String[] r) -> new BigDecimal(r[1])).reversed());
        assertEquals(consultants.stream().map(r -> r[0] + "  " + CommonUtils.dealMoney(new BigDecimal(r[1]))).collect(Collectors.toList()),
                Screens.column(list(driver, R.id.lv_consultantRanking), R.id.tv_name_num));
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(DATA.deals("subscribe", d -> of(ps, d) && d.in(from, to)))), text(driver, R.id.tv_hj_1));
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(signs(ps, from, to))), text(driver, R.id.tv_hj_3));
    }

    /** The projects with contracts, a quota or check-outs in the period, largest contract amount first. */
    private List<StubRecords.Project> ranked(List<StubRecords.Project> ps, LocalDate from, LocalDate to) {
        return ps.stream().filter(p -> !signs(List.of(p), from, to).isEmpty()
                        || quota(List.of(p), YearMonth.from(from), YearMonth.from(to)).signum() > 0
                        || !DATA.deals("checkout", d -> d.p.equals(p.projectCode) && d.in(from, to)).isEmpty())
                .sorted(Comparator.comparing((StubRecords.Project p) -> StubRecords.amt(signs(List.of(p), from, to))).reversed())
                .collect(Collectors.toList());
    }

    /**
     * Contracts times 100, divided by the quota and rounded half up to two places, over the months
     * y1-m1 through y2-m2.
     */
    private BigDecimal rate(List<StubRecords.Project> ps, int y1, int m1, int y2, int m2) {
        LocalDate from = LocalDate.of(y1, m1, 1), to = YearMonth.of(y2, m2).atEndOfMonth();
        return StubRecords.amt(signs(ps, from, to)).multiply(BigDecimal.valueOf(100))
                .divide(quota(ps, YearMonth.of(y1, m1), YearMonth.of(y2, m2)), 2, RoundingMode.HALF_UP);
    }

    /**
     * Projects whose area code is among those given, in the stub file's order.
     */
    private static List<StubRecords.Project> areas(String... codes) {
        return DATA.projects.stream().filter(p -> List.of(codes).contains(p.areaCode)).collect(Collectors.toList());
    }

    private static boolean of(List<StubRecords.Project> ps, StubRecords.Deal d) {
        return ps.stream().anyMatch(p -> p.projectCode.equals(d.p));
    }

    private static List<StubRecords.Deal> signs(List<StubRecords.Project> ps, LocalDate from, LocalDate to) {
        return DATA.deals("sign", d -> of(ps, d) && d.in(from, to));
    }

    private static List<StubRecords.Deal> channel(List<StubRecords.Deal> deals, String ch) {
        return deals.stream().filter(d -> d.ch.equals(ch)).collect(Collectors.toList());
    }

    /**
     * Quota months are yyyy-MM strings, the same form YearMonth.toString gives for four-digit
     * years, so string comparison orders them as months.
     */
    private static BigDecimal quota(List<StubRecords.Project> ps, YearMonth from, YearMonth to) {
        BigDecimal q = BigDecimal.ZERO;
        for (StubRecords.Quota x : DATA.quotas) {
            if (ps.stream().anyMatch(p -> p.projectCode.equals(x.p))
                    && x.month.compareTo(from.toString()) >= 0 && x.month.compareTo(to.toString()) <= 0) {
                q = q.add(BigDecimal.valueOf(x.sign));
            }
        }
        return q;
    }
}
