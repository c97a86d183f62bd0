/*
 * Tests the area 认购 screen as the huadong user (area A01). On opening it shows the current month's
 * totals, then November and March with the per-project table. A bar tap leads into the project
 * screen with its consultant rows, and an intent naming area A02 is refused. Expected figures come
 * from StubData.deals, filtered by kind, projects and an inclusive date range, then summed and
 * formatted by Figures. totals is reused after follow because the project screen shows its top
 * figures under the same view ids.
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

import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** 认购 of an area user (type 2, area A01), opened from the menu, and its drill-down to a project. */
@RunWith(RobolectricTestRunner.class)
public class RengouActivity2Test {
    private static final List<String> A01 = StubData.projectsOf("A01");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasProjectsForTwoMonthsAndOpensAProject() {
        RengouActivity2 screen = (RengouActivity2) driver.openAs("huadong", "hd2026", "认购");
        // The screen opens on the current calendar month, so expected sums run from its first to
        // its last day. The label is that month as two digits followed by 月.
        YearMonth now = YearMonth.now();
        totals(A01, now.atDay(1), now.atEndOfMonth());
        assertEquals(String.format("%02d月", now.getMonthValue()), driver.text("tv_date_time"));

        // Index 10 is November, so the expected range is 2026-11-01 to 2026-11-30.
        screen.changeData(2026, 10, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2026, 11, 1), to = LocalDate.of(2026, 11, 30);
        totals(A01, from, to);
        assertEquals(List.of("上海世茂滨江", "杭州世茂璀璨"), column(driver.list("lv_quyurengou_areaname"), "tv_table1"));
        List<String> subs = new ArrayList<>();
        // One amount per project, in the same A01 order as the name column above.
        for (String p : A01) {
            subs.add(shown(amt(deals("subscribe", List.of(p), from, to))));
        }
        assertEquals(subs, column(driver.list("lv_quyurengou_area_item"), "tv_table5"));

        // Index 2 is March. from and to stay set for the project screen, which opens on the month
        // carried by the tap.
        screen.changeData(2026, 2, 0);
        driver.settle();
        from = LocalDate.of(2026, 3, 1);
        to = LocalDate.of(2026, 3, 31);
        totals(A01, from, to);

        Intent next = Screens.tapBar(screen, driver.view("horizontalBarChartRg2"), "杭州世茂璀璨");
        assertEquals("P0102", next.getStringExtra(Constants.BUNDLE_INFO_1));
        // A month drill-down passes its month as yyyy-MM, where the year drill-down passes a
        // "year" extra instead.
        assertEquals("2026-03", next.getStringExtra("month"));
        driver.follow();
        assertEquals(RengouActivity3.class, driver.current().getClass());
        assertEquals("杭州世茂璀璨", driver.text("tv_rgAreaName"));
        assertEquals("03月", driver.text("tv_date_time"));
        List<String> p0102 = List.of("P0102");
        totals(p0102, from, to);
        // The expected text keeps the full-width colon and two spaces exactly, because the whole
        // label string is compared.
        assertEquals("退订金额：  " + shown(amt(deals("checkout", p0102, from, to))), driver.text("tv_tuiding_total"));
        AdapterView<?> consultants = driver.list("lv_quyurengou");
        // Consultant names are read from the screen itself. Each row's amount is then checked
        // against that consultant's subscriptions, so the row order is not fixed by the test.
        List<String> names = column(consultants, "tv_table1"), amounts = new ArrayList<>();
        for (String c : names) {
            amounts.add(shown(amt(deals("subscribe", p0102, from, to, is("c", c)))));
        }
        assertEquals(amounts, column(consultants, "tv_table2"));
        // The total row must equal the whole project's subscriptions, which is the sum of the
        // consultant rows above.
        assertEquals(shown(amt(deals("subscribe", p0102, from, to))), driver.text("tv_heji_1"));
    }

    @Test
    public void anotherAreasCodeIsRefusedWithTheServersMessage() {
        driver.loginAs("huadong", "hd2026");
        // The intent opens the area screen directly with A02's code. The area name from the extra
        // is still shown as the title, while the list stays empty after the refusal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RengouActivity2.class)
                .putExtra(Constants.BUNDLE_INFO_1, "A02").putExtra(Constants.BUNDLE_INFO_2, "华南区域");
        driver.start(RengouActivity2.class, intent);
        assertEquals("无权查看该区域", driver.latestToast());
        assertEquals("华南区域", driver.text("tv_rgAreaName"));
        assertEquals(0, driver.list("lv_quyurengou_areaname").getCount());
    }

    /**
     * Checks the top figures for these projects and dates: the amount total and the summed floor
     * area. The area is rounded by whole and suffixed with m².
     */
    private void totals(List<String> projects, LocalDate from, LocalDate to) {
        List<JsonObject> subs = deals("subscribe", projects, from, to);
        assertEquals(shown(amt(subs)), driver.text("tv_cancelpurchase_data"));
        assertEquals(whole(sum(subs, "sqm")) + "m²", driver.text("tv_leijimianji"));
    }
}
