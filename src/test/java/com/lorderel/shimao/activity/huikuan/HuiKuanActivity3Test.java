/*
 * Checks the project-level 回款 screen for a project user. It covers the current month, a whole year
 * with per-consultant and per-month tables, the year's receivable table, and a refused request for
 * another project's code. Expected values come from StubData sums over the same stub records, and
 * headline checks the top figures. Each test logs in afresh through its own AppDriver, and the
 * stub server is started before any test of the class runs.
 */
package com.lorderel.shimao.activity.huikuan;

import static com.lorderel.shimao.activity.huikuan.HuiKuanActivityTest.headline;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static com.lorderel.shimao.support.StubData.is;
import static com.lorderel.shimao.support.StubData.quota;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** 回款 of a project user (type 3, project P0101), opened from the menu, by consultant and month. */
@RunWith(RobolectricTestRunner.class)
public class HuiKuanActivity3Test {
    private static final List<String> P0101 = List.of("P0101");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheConsultantsOfAMonthAndTheMonthsOfAYear() {
        // The menu entry 回款 must open HuiKuanActivity3 for this project user, or the cast fails.
        HuiKuanActivity3 screen = (HuiKuanActivity3) driver.openAs("binjiang", "bj2026", "回款");
        YearMonth now = YearMonth.now();
        headline(driver, P0101, now.atDay(1), now.atEndOfMonth());

        // A month argument of 12 selects the whole year, as the expected range of 1 January to 31
        // December 2027 shows.
        screen.changeData(2027, 12, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2027, 1, 1), to = LocalDate.of(2027, 12, 31);
        headline(driver, P0101, from, to);
        AdapterView<?> advisers = (AdapterView<?>) driver.view("lv_hkZygwTable");
        // Consultants are expected in this fixed order; index 1 below is 王芳, whose amount must be
        // her payments for the year.
        assertEquals(List.of("张伟", "王芳", "李娜"), column(advisers, "tv_table1"));
        assertEquals(shown(amt(deals("payment", P0101, from, to, is("c", "王芳")))), column(advisers, "tv_table2").get(1));
        AdapterView<?> months = (AdapterView<?>) driver.view("lv_quyuhuikuan_area_item");
        // The month table has one row per month of the year.
        assertEquals(12, months.getCount());
        // Row 6 is July: tv_table1 holds its quota for 2027-07 and tv_table2 its payments from 1
        // to 31 July.
        assertEquals(shown(quota("payment", P0101, "2027-07", "2027-07")), column(months, "tv_table1").get(6));
        assertEquals(shown(amt(deals("payment", P0101, LocalDate.of(2027, 7, 1), LocalDate.of(2027, 7, 31)))),
                column(months, "tv_table2").get(6));
    }

    @Test
    public void aYearPickedInTheDatePickerListsWhatIsOwedByMonth() {
        HuiKuanActivity3 screen = (HuiKuanActivity3) driver.openAs("binjiang", "bj2026", "回款");
        screen.changeData(2027, 12, 0);
        driver.settle();
        assertEquals("月份", driver.text("tv_table_name1"));
        List<String> names = column(driver.list("lv_huikuanyingshou_areaname"), "tv_table1");
        // Each name must be a month such as 3月 or 12月, one or two digits followed by 月. The
        // emptiness check is needed because allMatch alone passes on an empty list.
        assertTrue(!names.isEmpty() && names.stream().allMatch(n -> n.matches("\\d{1,2}月")));
    }

    @Test
    public void anotherProjectsCodeIsRefusedWithTheServersMessage() {
        driver.loginAs("binjiang", "bj2026");
        // The screen is started directly with P0201, a project outside this user's P0101, rather
        // than through the menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuiKuanActivity3.class)
                .putExtra(Constants.BUNDLE_INFO_1, "P0201").putExtra(Constants.BUNDLE_INFO_2, "深圳世茂前海");
        driver.start(HuiKuanActivity3.class, intent);
        // The server's refusal text must appear as the latest toast, and the consultant table must
        // stay empty.
        assertEquals("无权查看该项目", driver.latestToast());
        assertEquals(0, ((AdapterView<?>) driver.view("lv_hkZygwTable")).getCount());
    }
}
