/*
 * Drives the area-level 签约 screen against the stub server and checks every figure against sums
 * that SignRecords works out from the stub records. One test reaches the screen by tapping an area
 * bar on the group screen. The other opens it from Home as an area user, then switches from a
 * month to the year and taps into a project. Both tests end on the same year-table check, and
 * every changeData call is followed by settle before any view is read.
 */
package com.lorderel.shimao.activity.qianyue;

import static com.lorderel.shimao.activity.qianyue.SignRecords.amt;
import static com.lorderel.shimao.activity.qianyue.SignRecords.signs;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static com.lorderel.shimao.support.Screens.tapBar;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 签约 of an area (user type 2), opened from the Home tile, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class QianyueActivityTwoTest {
    /**
     * The project codes of area A01, read once from the stub data; every expected sum in this
     * class runs over exactly these projects.
     */
    private static final List<String> A01 = StubData.projectsOf("A01");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void opensOnTheMonthsOfTheYearWhenAnAreaOfAYearIsTapped() {
        // The second argument 12 selects the whole of 2026 rather than a month, which is why the
        // outgoing intent carries only a "year" extra.
        QianyueActivity group = (QianyueActivity) driver.openAs("admin", "123456", "签约");
        group.changeData(2026, 12, 0);
        driver.settle();
        // tapBar hands back the intent the tap would launch, so its extras are checked here before
        // follow actually opens the next screen.
        Intent next = tapBar(group, driver.view("hbc_qy1"), "华东区域");
        assertEquals("2026", next.getStringExtra("year"));
        driver.follow();

        assertEquals(QianyueActivity_two.class, driver.current().getClass());
        assertEquals(View.VISIBLE, driver.view("hbc_qy2Year").getVisibility());
        showsTheMonthsOf2026InA01();
    }

    @Test
    public void showsTheProjectsOfAMonthAndTheMonthsOfAYearAndOpensAProject() {
        QianyueActivity_two screen = (QianyueActivity_two) driver.openFromHomeAs("huadong", "hd2026", "ll_qianyue");

        // The month argument is zero-based, so 10 is checked against "2026-11" below.
        screen.changeData(2026, 10, 0);
        driver.settle();
        QianyueActivityTest.summary(driver, A01, "2026-11");
        // Names come back in the order P0101 then P0102, and the amounts below are summed in that
        // same order, one project at a time.
        assertEquals(List.of("上海世茂滨江", "杭州世茂璀璨"), column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));
        assertEquals(List.of(shown(amt(signs(List.of("P0101"), "2026-11"))), shown(amt(signs(List.of("P0102"), "2026-11")))),
                column(driver.list("lv_quyuqianyue_area_item"), "tv_table2"));

        // Passing 12 after a month switches the same screen to its year view, with the title, the
        // year total and the year chart all changing.
        screen.changeData(2026, 12, 0);
        driver.settle();
        assertEquals("经营指标", driver.text("tv_qyTitle"));
        assertEquals(shown(amt(signs(A01, "2026"))), driver.text("tv_qianyue_count"));
        assertEquals(View.VISIBLE, driver.view("hbc_qy2Year").getVisibility());
        showsTheMonthsOf2026InA01();

        driver.click("iv_YearQianyue2");
        // The tapped project's code and the year travel as extras, and the project screen then
        // opens on that same year.
        Intent next = tapBar(screen, driver.view("hbc_qy2"), "杭州世茂璀璨");
        assertEquals("P0102", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2026", next.getStringExtra("year"));
        driver.follow();
        assertEquals(QianyueActivity_three.class, driver.current().getClass());
        assertEquals("杭州世茂璀璨", driver.text("tv_qyProjectName"));
        // The project screen shows a year as its last two digits followed by 年, so 2026 reads
        // "26年".
        assertEquals("26年", driver.text("tv_date_time"));
        assertEquals(shown(amt(signs(List.of("P0102"), "2026"))), driver.text("tv_qianyue_count"));
        assertEquals(shown(amt(signs(List.of("P0102"), "2026"))), driver.text("tv_qy3_money"));
    }

    /** The year table lists the twelve months of 2026 and 华东区域's contracts in each. */
    private void showsTheMonthsOf2026InA01() {
        // Both columns are built in month order. The labels run "1月" to "12月", and each amount is
        // the A01 sign total for one month, written as "2026-%02d" so that March becomes
        // "2026-03". signs then keeps the records whose date starts with "2026-03-".
        List<String> months = new ArrayList<>(), signed = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
            signed.add(shown(amt(signs(A01, String.format("2026-%02d", m)))));
        }
        assertEquals(months, column(driver.list("lv_quyuqianyue_areaname"), "tv_table1"));
        assertEquals(signed, column(driver.list("lv_quyuqianyue_area_item"), "tv_table2"));
    }
}
