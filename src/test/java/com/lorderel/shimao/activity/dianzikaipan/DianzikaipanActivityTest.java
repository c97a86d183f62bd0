/*
 * Tests the 电子开盘 list opened from the menu. The rows shown are compared with rows built from the
 * Openings stub data for the user's projects up to a chosen month, 25 rows at first. changeData
 * picks the month; its month argument counts from zero, so 5 gives June. Load-more appends further
 * pages of 25 and turns pulling up off after a short page, while a refresh or a new month goes
 * back to the first page. shown reads the ListView's rows through Screens, and mode reads
 * PtrFrameLayout's private mMode field by reflection.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.YearMonth;
import java.util.List;

/** The 电子开盘 list as the menu opens it, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DianzikaipanActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * The cells of each visible list row, used for comparison with expected.
     */
    private List<List<String>> shown() {
        return Screens.rows((ListView) driver.view("lv_dianzikaipan_list"));
    }

    /** The pull modes the screen set (load-more is on in BOTH). */
    private static PtrFrameLayout.Mode mode(PtrFrameLayout ptr) {
        // Reads a private library field by its name, so this lookup depends on that field being
        // named mMode.
        return ReflectionHelpers.getField(ptr, "mMode");
    }

    /**
     * Takes the first rows openings up to the month, or fewer when fewer exist; for example,
     * asking for 25 with 10 openings returns all 10.
     */
    private static List<List<String>> expected(List<String> projects, YearMonth month, int rows) {
        List<Openings.Opening> all = Openings.upTo(projects, month);
        return Openings.rows(all.subList(0, Math.min(rows, all.size())));
    }

    @Test
    public void areaUserSeesTheOpeningsOfItsProjectsUpToTheChosenMonth() {
        DianzikaipanActivity screen = (DianzikaipanActivity) driver.openAs("huadong", "hd2026", "电子开盘");
        List<String> area = StubData.projectsOf("A01");
        assertEquals(expected(area, YearMonth.now(), 25), shown());

        // Month index 5 with a zero-based month means June 2026, which is the month the expected
        // rows use.
        screen.changeData(2026, 5, 0);
        driver.settle();
        List<List<String>> june = expected(area, YearMonth.of(2026, 6), 25);
        assertEquals(june, shown());
        // The first row's first cell shows the chosen month as yyyy.MM.
        assertEquals("2026.06", june.get(0).get(0));

        // No openings fall by September 2025, so the list must be empty and no toast may be shown.
        screen.changeData(2025, 8, 0);
        driver.settle();
        assertEquals(0, shown().size());
        assertNull(driver.latestToast());
    }

    @Test
    public void loadMoreAppendsPagesOfTheGroupsOpeningsUntilAShortPage() {
        DianzikaipanActivity screen = (DianzikaipanActivity) driver.openAs("admin", "123456", "电子开盘");
        List<String> all = StubData.projectsOf(null);
        // The last month the loop below pages through, December 2027, which changeData(2027, 11,
        // 0) selects.
        YearMonth last = YearMonth.of(2027, 12);
        screen.changeData(2027, 11, 0);
        driver.settle();
        assertEquals(expected(all, last, 25), shown());
        PtrFrameLayout ptr = (PtrFrameLayout) driver.view("material_style_ptr_frame");
        // The mode is BOTH while more pages may follow, which allows pulling up to load more.
        assertEquals(PtrFrameLayout.Mode.BOTH, mode(ptr));

        int total = Openings.upTo(all, last).size();
        // The loop stops when every opening is shown or when pulling up is turned off, so a broken
        // load-more cannot spin forever.
        while (shown().size() < total && mode(ptr) == PtrFrameLayout.Mode.BOTH) {
            screen.onLoadMore();
            driver.settle();
        }
        assertEquals(expected(all, last, total), shown());
        // After the short last page, only refresh remains on.
        assertEquals(PtrFrameLayout.Mode.REFRESH, mode(ptr));

        // A refresh drops the appended pages and shows the first 25 rows again.
        screen.onRefresh();
        driver.settle();
        assertEquals(expected(all, last, 25), shown());
    }

    @Test
    public void anotherMonthAfterLoadMoreShowsThatMonthsFirstPageOnly() {
        DianzikaipanActivity screen = (DianzikaipanActivity) driver.openAs("admin", "123456", "电子开盘");
        List<String> all = StubData.projectsOf(null);
        screen.changeData(2027, 11, 0);
        driver.settle();
        // One load-more brings the list to two pages, 50 rows.
        screen.onLoadMore();
        driver.settle();
        assertEquals(expected(all, YearMonth.of(2027, 12), 50), shown());

        // Changing the month discards the extra page, leaving only June 2026's first 25 rows.
        screen.changeData(2026, 5, 0);
        driver.settle();
        assertEquals(expected(all, YearMonth.of(2026, 6), 25), shown());
    }
}
