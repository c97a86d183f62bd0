/*
 * Drives the 竞品 screen through AppDriver against the stub server, and checks what its two pages
 * bind against expectations rebuilt from the Competitors and StubData tables. The 量价分析 checks read
 * the expandable list through its adapter and compare area-to-projects maps. The 销售力 checks move
 * the month with changeData, whose month argument counts from zero, then compare the type box and
 * the list rows. One test builds the screen through a controller so that it can be recreated
 * before the check.
 */
package com.lorderel.shimao.activity.jingpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.view.qianyue.LegendCustom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 竞品 as the menu opens it: its 量价分析 and 销售力 pages, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JingPinActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** The area groups of the 量价分析 list and the project names under each, as the adapter binds them. */
    private Map<String, List<String>> shownAreas() {
        ExpandableListView list = (ExpandableListView) driver.view("exlv_volumePrice");
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Passing null as the convert view makes the adapter inflate a fresh view for each
            // group, so no view is reused between rows.
            View group = adapter.getGroupView(g, false, null, list);
            List<String> projects = new ArrayList<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // A child row may hold several texts; all of them are added, so the list is the
                // flat run of texts under the group.
                projects.addAll(AppDriver.texts(adapter.getChildView(g, c, false, null, list)));
            }
            // The group key is the legend's text, read with getTextTabPcc rather than through a
            // TextView.
            out.put(((LegendCustom) group.findViewById(com.lorderel.shimao.R.id.tv_jingpinItemAeraName)).getTextTabPcc(), projects);
        }
        // Map equality ignores the order of the groups, but each project list must match in order.
        return out;
    }

    /** The areas of those projects with the projects whose competitors have records in the month. */
    private static Map<String, List<String>> expectedAreas(List<String> projects, YearMonth month) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String p : projects) {
            // A project counts when any of its competitors has a MARKET record whose fields equal
            // that competitor's code and month.toString(), such as "2026-10". A project without
            // one adds nothing, so an area with no recorded project gets no key.
            boolean recorded = Competitors.of(p).stream().anyMatch(c -> Competitors.MARKET.stream()
                    .anyMatch(m -> m.c.equals(c.code) && m.m.equals(month.toString())));
            if (recorded) {
                // Groups by area name, creating the list on first sight, and keeps the projects in
                // the order given.
                out.computeIfAbsent(Competitors.AREA_NAMES.get(Competitors.AREAS.get(p)), k -> new ArrayList<>()).add(Competitors.NAMES.get(p));
            }
        }
        return out;
    }

    @Test
    public void volumePricePageGroupsTheUsersProjectsWithCompetitorRecordsOfLastMonthByArea() {
        // The page opens on the previous calendar month, so the expectation is rebuilt from now()
        // and changes from month to month.
        YearMonth last = YearMonth.now().minusMonths(1);
        driver.openAs("admin", "123456", "竞品");
        assertEquals(expectedAreas(StubData.projectsOf(null), last), shownAreas());

        // The same driver then logs in as a second user, whose list must hold only the projects of
        // area A01.
        driver.openAs("huadong", "hd2026", "竞品");
        assertEquals(expectedAreas(StubData.projectsOf("A01"), last), shownAreas());
    }

    @Test
    public void salesForcePageListsEachTagsProjectsForTheChosenMonthAndType() {
        JingPinActivity screen = (JingPinActivity) driver.openAs("admin", "123456", "竞品");
        driver.click("rb_jpSalesForce");
        // Choosing the 销售力 tab must reveal the month picker.
        assertEquals(View.VISIBLE, driver.view("ll_date_time").getVisibility());
        List<String> all = StubData.projectsOf(null);

        YearMonth october = YearMonth.of(2026, 10);
        // changeData takes a zero-based month: 9 selects October 2026, matching the october value
        // above.
        screen.changeData(2026, 9, 0);
        driver.settle();
        List<String> types = Competitors.ratedTypes(all, october);
        // After a month change the type box shows the first type rated in that month.
        assertEquals(types.get(0), driver.text("cb_salesForceType"));
        for (String tag : Competitors.TAGS) {
            driver.click(Competitors.tagButton(tag));
            // The tag is passed as the assertion message, so a failure names the tag whose rows
            // differ.
            assertEquals(tag, Competitors.tagged(all, types.get(0), october, tag), shown());
        }

        // Re-checks the first tag button before the type changes; the later expectations use tag
        // 远超 while it is checked.
        driver.click("rb_salesForce1");
        driver.click("cb_salesForceType");
        Screens.pickInPopup(R.id.lv_jingpinType, "别墅");
        driver.settle();
        assertEquals("别墅", driver.text("cb_salesForceType"));
        // A type picked from the popup applies to the rows under the checked tag.
        assertEquals(Competitors.tagged(all, "别墅", october, "远超"), shown());

        YearMonth november = YearMonth.of(2026, 11);
        // Moving to November (10, zero-based) resets the type to November's first rated type and
        // keeps the 远超 tag.
        screen.changeData(2026, 10, 0);
        driver.settle();
        assertEquals(Competitors.ratedTypes(all, november).get(0), driver.text("cb_salesForceType"));
        assertEquals(Competitors.tagged(all, Competitors.ratedTypes(all, november).get(0), november, "远超"), shown());
    }

    @Test
    public void aMonthWithoutRatingsEmptiesTheTypeAndListWithoutAnError() {
        JingPinActivity screen = (JingPinActivity) driver.openAs("admin", "123456", "竞品");
        driver.click("rb_jpSalesForce");
        // Month 8, zero-based, is September 2025. With no ratings there, the box empties, the list
        // has no rows and no toast appears.
        screen.changeData(2025, 8, 0);
        driver.settle();
        assertEquals("", driver.text("cb_salesForceType"));
        assertEquals(0, shown().size());
        assertNull(driver.latestToast());
    }

    @Test
    public void aMonthPickedAfterTheScreenIsRecreatedReachesTheShownSalesForcePage() {
        driver.loginAs("admin", "123456");
        // Builds the screen directly after login instead of through the menu, so that recreate()
        // can be driven on the controller.
        ActivityController<JingPinActivity> controller = Robolectric.buildActivity(JingPinActivity.class).setup();
        driver.settle();
        // recreate() replaces the activity, so the screen and views below are taken from
        // controller.get() after it.
        controller.recreate();
        driver.settle();
        JingPinActivity screen = controller.get();
        ((RadioGroup) screen.findViewById(R.id.rg_jingpin)).check(R.id.rb_jpSalesForce);

        YearMonth october = YearMonth.of(2026, 10);
        // No tag button is clicked, so the rows expected under the month picked on the recreated
        // instance are those of tag 远超.
        screen.changeData(2026, 9, 0);
        driver.settle();
        List<String> all = StubData.projectsOf(null);
        String type = Competitors.ratedTypes(all, october).get(0);
        assertEquals(type, ((TextView) screen.findViewById(R.id.cb_salesForceType)).getText().toString());
        assertEquals(Competitors.tagged(all, type, october, "远超"), Screens.rows((ListView) screen.findViewById(R.id.lv_salesForce)));
    }

    /**
     * Each row of the sales-force list as its texts, in list order.
     */
    private List<List<String>> shown() {
        return Screens.rows((ListView) driver.view("lv_salesForce"));
    }
}
