/*
 * Checks the 认购未签明细 list against open subscriptions recomputed from StubRecords. The first test
 * opens it from the first bar of the project user's 认购未签 chart, then narrows it with
 * ConditionsDialog, first by reason and then by age. The second test starts it bare as admin and
 * pages through all open subscriptions. open builds the expected rows, and shows compares them
 * column by column with the screen's two side-by-side lists.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import static com.lorderel.shimao.activity.zhiyeguwen.ConsultantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** 认购未签明细: opened from the 认购未签 chart, filtered with ConditionsDialog, paged. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantDetailsActivityTest {
    /**
     * Loaded once for the class and read by every expected-row computation.
     */
    private static final StubRecords DATA = StubRecords.load();
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void opensFromTheChartWithItsConsultantAndFiltersByReason() {
        driver.loginAs("binjiang", "bj2026");
        assertTrue(driver.openMenu("置业顾问") instanceof ConsultantProjectActivity);
        LocalDate today = LocalDate.now();
        // The consultant with the largest open amount in P0101 is expected behind the chart's
        // first bar; orElseThrow fails the test if the project has no consultants.
        String top = DATA.project("P0101").consultants.stream()
                .max(Comparator.comparing((String c) -> StubRecords.amt(open(d -> d.p.equals("P0101") && d.c.equals(c))))).orElseThrow();
        ConsultantScreens.tapChartRow(driver.view("hbc_SubsUnSign"), 0);
        ConsultantDetailsActivity screen = (ConsultantDetailsActivity) driver.follow();
        Intent intent = screen.getIntent();
        assertEquals(top, intent.getStringExtra(Constants.BUNDLE_INFO_1));
        // The chart sends the consultant in both BUNDLE_INFO_1 and the constName extra, and leaves
        // BUNDLE_INFO_2 unset.
        assertNull(intent.getStringExtra(Constants.BUNDLE_INFO_2));
        assertEquals(top, intent.getStringExtra("constName"));
        assertEquals(top, text(driver, R.id.tv_consultantName));
        shows(open(d -> d.p.equals("P0101") && d.c.equals(top)), today);

        driver.click("ll_date_time");
        ConsultantScreens.tapRow((ListView) driver.view("lv_dialogReason"), "等待贷款审批");
        driver.click("btn_ok");
        // Picking a reason drops the consultant filter, shown as "全部", so every consultant of
        // P0101 with that reason is listed.
        assertEquals("全部", text(driver, R.id.tv_consultantName));
        assertEquals("等待贷款审批", text(driver, R.id.tv_consultantWhy));
        shows(open(d -> d.p.equals("P0101") && DATA.paper(d).reason.equals("等待贷款审批")), today);

        driver.click("ll_date_time");
        // Tapping the same reason again unselects it, so this pass filters by age alone: 60 days
        // or more before today.
        ConsultantScreens.tapRow((ListView) driver.view("lv_dialogReason"), "等待贷款审批");
        ConsultantScreens.tapRow((ListView) driver.view("lv_dialogAging"), "60天以上");
        driver.click("btn_ok");
        assertEquals("全部", text(driver, R.id.tv_consultantWhy));
        assertEquals("60天以上", text(driver, R.id.tv_consultantAge));
        shows(open(d -> d.p.equals("P0101") && ChronoUnit.DAYS.between(d.date(), today) >= 60), today);
    }

    @Test
    public void allOpenSubscriptionsComeInPagesOf25() {
        driver.loginAs("admin", "123456");
        ConsultantDetailsActivity screen = driver.start(ConsultantDetailsActivity.class, new Intent());
        // With an empty Intent the screen starts on the first consultant of the first stub
        // project.
        String first = DATA.projects.get(0).consultants.get(0);
        shows(open(d -> d.c.equals(first)), LocalDate.now());

        driver.click("ll_date_time");
        driver.click("btn_ok");
        List<StubRecords.Deal> all = open(d -> true);
        // More than 50 rows are needed so that the first two pages of 25 are both full.
        assertTrue(all.size() > 50);
        shows(all.subList(0, 25), LocalDate.now());
        // onLoadMore appends the next 25 rows after the first page, so the list then shows rows 0
        // to 49.
        screen.onLoadMore();
        driver.settle();
        shows(all.subList(0, 50), LocalDate.now());
    }

    /** The subscriptions of the user's view that are still open today, oldest first. */
    private static List<StubRecords.Deal> open(Predicate<StubRecords.Deal> which) {
        LocalDate today = LocalDate.now();
        // Keeps the subscribe deals still open today that pass the filter. They are ordered by
        // d.d, then by project, then by consultant, so deals on the same date compare in a fixed
        // order.
        return DATA.deals("subscribe", d -> which.test(d) && DATA.open(d, today)).stream()
                .sorted(Comparator.comparing((StubRecords.Deal d) -> d.d).thenComparing(d -> d.p).thenComparing(d -> d.c))
                .collect(Collectors.toList());
    }

    /** The table rows: consultant on the left; unit, subscription day, age and amount on the right. */
    private void shows(List<StubRecords.Deal> rows, LocalDate today) {
        AdapterView<?> left = (AdapterView<?>) driver.view("lv_cdTableName");
        AdapterView<?> right = (AdapterView<?>) driver.view("lv_cdTableItem");
        // Only the right-hand list's count is checked; the left list is compared through its name
        // column.
        assertEquals(rows.size(), right.getCount());
        assertEquals(rows.stream().map(d -> d.c).collect(Collectors.toList()), Screens.column(left, R.id.tv_table1_gd));
        assertEquals(rows.stream().map(d -> DATA.paper(d).unit).collect(Collectors.toList()), Screens.column(right, R.id.tv_table2));
        assertEquals(rows.stream().map(d -> d.d).collect(Collectors.toList()), Screens.column(right, R.id.tv_table5));
        // Age is whole days from the deal date to today: from 2026-01-01 to 2026-03-02 gives
        // "60天".
        assertEquals(rows.stream().map(d -> ChronoUnit.DAYS.between(d.date(), today) + "天").collect(Collectors.toList()),
                Screens.column(right, R.id.tv_table7));
        assertEquals(rows.stream().map(d -> CommonUtils.dealMoney(BigDecimal.valueOf(d.amt))).collect(Collectors.toList()),
                Screens.column(right, R.id.tv_table8));
    }
}
