/*
 * Drives the project consultant screen in Robolectric against the stub server. It checks what the
 * screen shows against totals worked out separately from StubRecords. Each test first reaches the
 * screen in one of three ways: by logging in and opening the menu, by clicking a row of the
 * ranking, or by starting the activity with extras. It then changes the period through the date
 * dialog or the ranking and calls shows. shows waits on the main looper until the period's
 * contract total appears, then compares each table cell with sums over DATA, which the tests only
 * read.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import static com.lorderel.shimao.activity.zhiyeguwen.ConsultantScreens.list;
import static com.lorderel.shimao.activity.zhiyeguwen.ConsultantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.dialog.ChooseDateDialogFragment;
import com.lorderel.shimao.widget.wheelview.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.stream.Collectors;

/** 项目置业顾问: opened from the menu (project users) and from the ranking (group users). */
@RunWith(RobolectricTestRunner.class)
public class ConsultantProjectActivityTest {
    /**
     * Loaded once for the class from the stub data files; every expected figure below is derived
     * from it rather than written in.
     */
    private static final StubRecords DATA = StubRecords.load();
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        // Every test reads figures that the screens fetch from the stub server, so the server is
        // started before any of them runs.
        StubServerSupport.ensureStarted();
    }

    @Test
    public void projectUserSeesTheMonthThenTheChosenWeekAndMonth() {
        // The cast fails if the menu entry routes this account to a different activity than the
        // project screen.
        ConsultantProjectActivity screen = (ConsultantProjectActivity) driver.openAs("binjiang", "bj2026", "置业顾问");
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        // On first open the period is the current month, shown as two digits and 月, e.g. 03月 in
        // March.
        assertEquals(String.format("%02d月", today.getMonthValue()), screen.getTv_date_time().getText().toString());
        shows("P0101", month.atDay(1), month.atEndOfMonth());

        // Opens the date dialog, switches to the week tab and confirms without turning a wheel, so
        // the dialog's default week is taken.
        driver.click("ll_date_time");
        driver.click("rb_week");
        driver.click("btn_ok");
        // The expected week is the ISO week before the current one: in ISO week 10 the label reads
        // 09周. In ISO week 1 this value is 0.
        int week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) - 1;
        // The Monday of ISO week 1 is the Monday on or before 4 January, and week - 1 more weeks
        // reach the chosen week. In 2026 week 1 starts on 29 December 2025, so week 9 starts 8
        // weeks later, on 23 February.
        LocalDate monday = LocalDate.of(today.getYear(), 1, 4).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .plusWeeks(week - 1);
        assertEquals(String.format("%02d周", week), screen.getTv_date_time().getText().toString());
        // A week runs Monday to Sunday, so the range ends six days after monday.
        shows("P0101", monday, monday.plusDays(6));

        driver.click("ll_date_time");
        driver.click("rb_month");
        // Both the dialog and its month page are looked up by fragment tag; if either tag changes,
        // the lookup returns null and the next line throws.
        ChooseDateDialogFragment dialog = (ChooseDateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date");
        Fragment page = dialog.getChildFragmentManager().findFragmentByTag("month");
        // The wheel index is zero-based, so index other means month other + 1. Adding 5 modulo 12
        // never lands on the current month's index: in November (11) it gives index 4, which is
        // May.
        int other = (today.getMonthValue() + 5) % 12;
        ((WheelView) page.getView().findViewById(R.id.wv_month)).setCurrentItem(other, true);
        // The wheel was moved with true as its second argument; advancing the clock 2000 ms lets
        // posted scroll work finish before btn_ok reads the selection.
        driver.advance(2000);
        driver.click("btn_ok");
        // The chosen month is kept in the current year.
        YearMonth chosen = YearMonth.of(today.getYear(), other + 1);
        assertEquals(String.format("%02d月", other + 1), screen.getTv_date_time().getText().toString());
        shows("P0101", chosen.atDay(1), chosen.atEndOfMonth());
    }

    @Test
    public void aDayKeptAcrossAYearChangeFitsThatYearsFebruary() {
        ConsultantProjectActivity screen = (ConsultantProjectActivity) driver.openAs("binjiang", "bj2026", "置业顾问");
        driver.click("ll_date_time");
        driver.click("rb_day");
        ChooseDateDialogFragment dialog = (ChooseDateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date");
        View page = dialog.getChildFragmentManager().findFragmentByTag("day").getView();
        // Each pair is a wheel id and a zero-based index. The year wheel starts at 1950, so index
        // 2024 - 1950 is 2024. Month index 1 is February and day index 28 is the 29th, which
        // exists only in a leap year. Moving the year to 2025 last leaves a 28-day February, so
        // the kept day must drop to 28.
        int[][] picks = {{R.id.wv_year, 2024 - 1950}, {R.id.wv_month, 1}, {R.id.wv_day, 28}, {R.id.wv_year, 2025 - 1950}};
        for (int[] pick : picks) {
            ((WheelView) page.findViewById(pick[0])).setCurrentItem(pick[1], true);
            // Each pick is let settle before the next, so the day wheel has its leap-year range
            // before day 29 is chosen.
            driver.advance(2000);
        }
        driver.click("btn_ok");
        assertEquals("28日", screen.getTv_date_time().getText().toString());
    }

    @Test
    public void groupUserOpensAProjectFromTheRankingWithItsMonthOrYear() {
        // A group account lands on the ranking screen first, not on the project screen.
        ZhiYeGuWenActivity ranking = (ZhiYeGuWenActivity) driver.openAs("admin", "123456", "置业顾问");
        // Month argument 4 is May here, as the dates below show, so the month argument is
        // zero-based.
        ranking.changeData(2026, 4, 0);
        driver.settle();
        // The row text is the project name, two spaces and its May contract total formatted by
        // dealMoney, so the click finds the row only if the ranking's amount agrees with the
        // records.
        BigDecimal may = StubRecords.amt(DATA.deals("sign", d -> d.p.equals("P0201")
                && d.in(LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31))));
        driver.click("lv_proranking:深圳世茂前海  " + CommonUtils.dealMoney(may));
        // The cast checks that the click opened the project screen.
        ConsultantProjectActivity screen = (ConsultantProjectActivity) driver.follow();
        Intent intent = screen.getIntent();
        assertEquals("深圳世茂前海", intent.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("P0201", intent.getStringExtra(Constants.BUNDLE_INFO_2));
        // A month ranking passes its period in the month extra as yyyy-MM.
        assertEquals("2026-05", intent.getStringExtra("month"));
        assertTrue(driver.visibleTexts().contains("深圳世茂前海"));
        assertEquals("05月", screen.getTv_date_time().getText().toString());
        shows("P0201", LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31));

        // Month index 12, one past December, selects the whole year: the screen then passes only
        // the year and labels the period 26年.
        ranking.changeData(2026, 12, 0);
        driver.settle();
        AdapterView<?> rows = ranking.findViewById(R.id.lv_proranking);
        int row = 0;
        // The row is found by name prefix because its yearly amount is not computed here; if the
        // project is absent, get runs past the list and throws.
        while (!Screens.column(rows, R.id.tv_name_num).get(row).startsWith("深圳世茂前海")) {
            row++;
        }
        // Clicks through the adapter, with the row index also used as the id, since driver.click
        // needs the row's full text.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        screen = (ConsultantProjectActivity) driver.follow();
        assertEquals("2026", screen.getIntent().getStringExtra("month"));
        assertEquals("26年", screen.getTv_date_time().getText().toString());
        shows("P0201", LocalDate.of(2026, 1, 1), LocalDate.of(2026, 12, 31));
    }

    @Test
    public void anEmptyPeriodHidesTheChartsAndAnotherAreasProjectIsRefused() {
        // An area account starts the screen directly for a project of another area. The server
        // refuses with the toast, and the achievement list stays empty.
        driver.loginAs("huadong", "hd2026");
        driver.start(ConsultantProjectActivity.class, extras("深圳世茂前海", "P0201", "2026-05"));
        assertEquals("无权查看该项目", driver.latestToast());
        assertEquals(0, list(driver, R.id.lv_AchievmentName).getCount());

        // January 2025 holds no records for this project, so every total is 0.00 and the 认购未签 and
        // receivable panels are hidden.
        driver.start(ConsultantProjectActivity.class, extras("上海世茂滨江", "P0101", "2025-01"));
        // await returns silently after five seconds without the condition, so the assertions below
        // fail instead of hanging.
        ConsultantScreens.await(() -> "0.00".equals(text(driver, R.id.tv_A1)));
        assertEquals(0, list(driver, R.id.lv_AchievmentName).getCount());
        assertEquals(0, list(driver, R.id.lv_WorkName).getCount());
        assertEquals("0.00", text(driver, R.id.tv_A1));
        assertEquals("0.00", text(driver, R.id.tv_W6));
        assertEquals(View.GONE, driver.view("ll_consultant_UnSign_chart").getVisibility());
        assertEquals(View.GONE, driver.view("ll_consultant_UnSign_table").getVisibility());
        assertEquals(View.GONE, driver.view("ll_consultant_ReceivableInfo_chart").getVisibility());
        assertEquals("0.00", text(driver, R.id.tv_R1));
    }

    /**
     * Builds the extras the ranking passes: project name, project code and period as yyyy-MM or
     * yyyy.
     */
    private static Intent extras(String name, String code, String month) {
        Intent intent = new Intent();
        intent.putExtra(Constants.BUNDLE_INFO_1, name);
        intent.putExtra(Constants.BUNDLE_INFO_2, code);
        intent.putExtra("month", month);
        return intent;
    }

    /**
     * The totals of the project's consultant tables for the period: contracts, payments and
     * subscriptions of the period, contracts of its year so far, the workload, and the 认购未签 and
     * receivables at its end (or today, when it ends later).
     */
    private void shows(String project, LocalDate from, LocalDate to) {
        // Balances are taken at the period's end, or today if the period ends later: for a month
        // ending on the 31st while today is the 12th, cut is the 12th.
        LocalDate cut = to.isAfter(LocalDate.now()) ? LocalDate.now() : to;
        BigDecimal signs = StubRecords.amt(DATA.deals("sign", d -> d.p.equals(project) && d.in(from, to)));
        // The contract cell is awaited first, so the other cells are read only after the answer
        // has reached the views.
        ConsultantScreens.await(() -> CommonUtils.dealMoney(signs).equals(text(driver, R.id.tv_A3)));
        // await does not fail on timeout, so the same check is asserted again.
        assertEquals(CommonUtils.dealMoney(signs), text(driver, R.id.tv_A3));
        // tv_A1 is the year to date, from 1 January of the end date's year through the end date,
        // e.g. 1 January to 31 May for May.
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(DATA.deals("sign",
                d -> d.p.equals(project) && d.in(to.withDayOfYear(1), to)))), text(driver, R.id.tv_A1));
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(DATA.deals("payment", d -> d.p.equals(project) && d.in(from, to)))),
                text(driver, R.id.tv_A9));
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(DATA.deals("subscribe", d -> d.p.equals(project) && d.in(from, to)))),
                text(driver, R.id.tv_A10));
        // Workload adds calls, first visits, revisits, return visits and edits in the period;
        // followUps is left out. The sum is shown in money format, e.g. 57 becomes 57.00.
        int work = DATA.work.stream().filter(w -> w.p.equals(project) && !LocalDate.parse(w.d).isBefore(from)
                && !LocalDate.parse(w.d).isAfter(to)).mapToInt(w -> w.calls + w.firstVisits + w.reVisits + w.returnVisits + w.edits).sum();
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(work)), text(driver, R.id.tv_W6));

        // Subscriptions still open at cut: made by then and with no contract or check-out of the
        // same unit from the subscription date through cut.
        List<StubRecords.Deal> open = DATA.deals("subscribe", d -> d.p.equals(project) && DATA.open(d, cut));
        // Every period checked here must hold an open subscription, so the 认购未签 cells are never
        // compared only at zero.
        assertTrue(!open.isEmpty());
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(open)), text(driver, R.id.tv_1));
        // tv_2 keeps open subscriptions dated after cut minus 15 days: for cut 31 May that is 17
        // to 31 May, fifteen days.
        assertEquals(CommonUtils.dealMoney(StubRecords.amt(open.stream()
                .filter(d -> d.date().isAfter(cut.minusDays(15))).collect(Collectors.toList()))), text(driver, R.id.tv_2));

        // Receivable is, per contract up to cut, its amount less payments for the same unit made
        // from the contract date through cut. Only positive remainders count: contracts of 100
        // paid 110 and 100 paid 40 give 60, not 50.
        BigDecimal owed = BigDecimal.ZERO;
        for (StubRecords.Deal s : DATA.deals("sign", d -> d.p.equals(project) && !d.date().isAfter(cut))) {
            // Dates are ISO strings, so compareTo on d orders them as dates.
            BigDecimal rest = BigDecimal.valueOf(s.amt).subtract(StubRecords.amt(DATA.deals("payment",
                    d -> d.sameUnit(s) && d.d.compareTo(s.d) >= 0 && !d.date().isAfter(cut))));
            if (rest.signum() > 0) {
                owed = owed.add(rest);
            }
        }
        assertEquals(CommonUtils.dealMoney(owed), text(driver, R.id.tv_R1));
    }
}
