/*
 * Tests the project 认购 screen as the binjiang user (project P0101), reached by clicking the Home
 * tile and following the launched screen. It checks the current month's top figures, then the
 * whole of 2027, with one row per consultant. Each row's amount, area and "n" column are compared
 * with that consultant's subscriptions, picked with is("c", name).
 */
package com.lorderel.shimao.activity.rengou;

import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Figures.whole;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static com.lorderel.shimao.support.StubData.is;
import static com.lorderel.shimao.support.StubData.sum;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** 认购 of a project user (type 3, project P0101), opened by a tap on Home, by consultant. */
@RunWith(RobolectricTestRunner.class)
public class RengouActivity3Test {
    private static final List<String> P0101 = List.of("P0101");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheConsultantsOfAMonthAndOfAYear() {
        driver.loginAs("binjiang", "bj2026");
        driver.click("rengou_layout");
        // follow returns the screen the click started, so changeData can be called on it directly.
        RengouActivity3 screen = (RengouActivity3) driver.follow();
        YearMonth now = YearMonth.now();
        totals(now.atDay(1), now.atEndOfMonth());

        // Passing 12 selects the whole of 2027, so the expected range runs from January 1 to
        // December 31.
        screen.changeData(2027, 12, 0);
        driver.settle();
        totals(LocalDate.of(2027, 1, 1), LocalDate.of(2027, 12, 31));
        AdapterView<?> rows = (AdapterView<?>) driver.view("lv_quyurengou");
        // Three consultants in this fixed order. The loop below pairs each index with that row's
        // name, amount, area and "n" cells.
        assertEquals(List.of("张伟", "王芳", "李娜"), column(rows, "tv_table1"));
        for (int i = 0; i < 3; i++) {
            List<JsonObject> subs = deals("subscribe", P0101, LocalDate.of(2027, 1, 1), LocalDate.of(2027, 12, 31),
                    is("c", column(rows, "tv_table1").get(i)));
            assertEquals(shown(amt(subs)), column(rows, "tv_table2").get(i));
            // The area column rounds with whole and then formats with shown, unlike the top
            // figure, which appends m² instead.
            assertEquals(shown(whole(sum(subs, "sqm"))), column(rows, "tv_table3").get(i));
            // The fourth column is the sum of each record's "n" field, formatted by shown.
            assertEquals(shown(sum(subs, "n")), column(rows, "tv_table4").get(i));
        }
    }

    /** The project's subscriptions, floor area and check-outs from..to, as the top shows them. */
    private void totals(LocalDate from, LocalDate to) {
        List<JsonObject> subs = deals("subscribe", P0101, from, to);
        assertEquals(shown(amt(subs)), driver.text("tv_cancelpurchase_data"));
        assertEquals(whole(sum(subs, "sqm")) + "m²", driver.text("tv_leijimianji"));
        // Check-outs are summed over the same range as the subscriptions and shown behind a fixed
        // label with two spaces.
        assertEquals("退订金额：  " + shown(amt(deals("checkout", P0101, from, to))), driver.text("tv_tuiding_total"));
    }
}
