/*
 * Exercises the full-screen visit views. The line chart shows a week by hour, and a pull adds the
 * week before it. The 30-day table per area requeries for a chosen hour, expands a tapped area
 * into its projects and narrows to the areas chosen in a popup filter. The filter screen lists
 * areas and shows the projects of the tapped one. Expected counts come from LinanRecords visits,
 * where each entry in a visit's hour list counts as one visit.
 */
package com.lorderel.shimao.activity.linan;

import static com.lorderel.shimao.activity.linan.LinanRecords.allProjects;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectName;
import static com.lorderel.shimao.activity.linan.LinanRecords.projectsOf;
import static com.lorderel.shimao.activity.linan.LinanRecords.visits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.shimao.linan.activity.full_screen.linechart.LineChartActivity;
import com.lorderel.shimao.linan.activity.full_screen.table.TableActivity;
import com.lorderel.shimao.linan.activity.full_screen.table.TestActivity;
import com.lorderel.shimao.linan.activity.full_screen.table.screen.AreaAdapter;
import com.lorderel.shimao.linan.activity.visit.VisitActivity;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The full-screen roll call of visits: the week's line by hour, the table by day, and the area filter. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** Visits of the projects on a day, at one hour (8..21) or (null) at any hour. */
    private static int visitsAt(List<String> projects, LocalDate day, Integer hour) {
        // Each hour entry counts once, so a visit with hours [9, 10, 10] adds 3 at any hour and 2
        // at hour 10.
        int n = 0;
        for (LinanRecords.Visit v : visits(projects, day.toString())) {
            for (int h : v.h) {
                // hour is checked for null before h == hour unboxes it, so a null hour never
                // reaches the comparison.
                if (hour == null || h == hour) {
                    n++;
                }
            }
        }
        return n;
    }

    private static List<Float> week(LocalDate last) {
        List<Float> points = new ArrayList<>();
        // Starting six days back and stopping after last gives seven days, ending on last itself.
        for (LocalDate d = last.minusDays(6); !d.isAfter(last); d = d.plusDays(1)) {
            // There are 14 hourly points (8 to 21) per day, in day-major order, so a week is 98
            // points.
            for (int h = 8; h <= 21; h++) {
                points.add((float) visitsAt(allProjects(), d, h));
            }
        }
        return points;
    }

    private List<String> row(String list, int position) {
        RecyclerView rv = (RecyclerView) driver.view(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would make this throw.
        return Screens.cells(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private void drag(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // The drag presses at x 5 on the view's vertical middle and moves along x in ten steps of
        // 20 ms. It then releases at 5 + dx after 300 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 5f + dx * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 5f + dx, y, 0));
        // settle lets the refresh's query answer arrive before the chart is read.
        driver.settle();
    }

    @Test
    public void theWeekLineShowsVisitsByHourAndAPullAddsTheWeekBefore() {
        driver.loginAs("admin", "123456");
        driver.start(VisitActivity.class, null);
        driver.click("iv_quanping");
        Activity line = driver.follow();
        assertTrue(line instanceof LineChartActivity);
        LinanScreen screen = new LinanScreen(line);
        LocalDate today = LocalDate.now();
        assertEquals(week(today), screen.values("chart", 0));

        // After the pull the chart must hold the previous week's 98 points followed by the current
        // week's 98.
        drag(driver.view("refreshLayout"), 300f);
        List<Float> both = week(today.minusDays(7));
        both.addAll(week(today));
        assertEquals(both, screen.values("chart", 0));

        driver.click("imageView");
        assertTrue(driver.follow() instanceof TableActivity);
    }

    @Test
    public void theTableShowsVisitsPerDayAndRequeriesForHoursAreasAndTheFilter() {
        driver.loginAs("admin", "123456");
        driver.start(TableActivity.class, null);
        LocalDate today = LocalDate.now();
        List<String> head = Screens.cells(driver.view("ll_title2"));
        // There are 30 day columns, newest first: column 0 is today and column 29 is 29 days back.
        assertEquals(30, head.size());
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM-dd")), head.get(0));
        assertEquals(today.minusDays(29).format(DateTimeFormatter.ofPattern("MM-dd")), head.get(29));
        List<String> east = projectsOf("华东区域");
        // rv_content1 holds the row names and rv_content2 the counts of the same row, one cell per
        // day column.
        assertEquals("华东区域", row("rv_content1", 0).get(0));
        assertEquals(String.valueOf(visitsAt(east, today, null)), row("rv_content2", 0).get(0));
        assertEquals(String.valueOf(visitsAt(east, today.minusDays(1), null)), row("rv_content2", 0).get(1));

        // choose 10:00: the areas show only the visits of that hour
        RecyclerView hours = (RecyclerView) driver.view("rv_time");
        // Hour position 2 is 10:00, after which each area's counts cover only that hour.
        hours.findViewHolderForAdapterPosition(2).itemView.performClick();
        driver.settle();
        assertEquals(String.valueOf(visitsAt(east, today, 10)), row("rv_content2", 0).get(0));

        // a tap on an area shows its projects at that hour
        ((RecyclerView) driver.view("rv_content1")).findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();
        // The tapped area's projects are inserted as rows 1 and 2 right after it, each labelled
        // with the chosen hour.
        assertEquals(Arrays.asList(projectName(east.get(0)), "10:00"), row("rv_content1", 1));
        assertEquals(String.valueOf(visitsAt(List.of(east.get(0)), today, 10)), row("rv_content2", 1).get(0));
        assertEquals(Arrays.asList(projectName(east.get(1)), "10:00"), row("rv_content1", 2));

        // the filter: 北方区域 alone
        driver.click("imageView2");
        // The filter opens as a popup window, reached through Robolectric's shadow of the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView areas = content.findViewById(com.lorderel.shimao.R.id.rv_area);
        // Checking position 2 and confirming with btn_true must leave only 北方区域, still at the
        // chosen hour.
        areas.findViewHolderForAdapterPosition(2).itemView.findViewById(com.lorderel.shimao.R.id.checkbox).performClick();
        content.findViewById(com.lorderel.shimao.R.id.btn_true).performClick();
        driver.settle();
        RecyclerView rows = (RecyclerView) driver.view("rv_content1");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("北方区域", row("rv_content1", 0).get(0));
        assertEquals(String.valueOf(visitsAt(projectsOf("北方区域"), today, 10)), row("rv_content2", 0).get(0));
    }

    @Test
    public void theFilterScreenListsTheAreasAndTheProjectsOfTheTappedOne() {
        driver.loginAs("admin", "123456");
        driver.start(TestActivity.class, null);
        RecyclerView areas = (RecyclerView) driver.view("rv_area");
        assertEquals(Arrays.asList("", "华东区域"), Screens.cells(areas.findViewHolderForAdapterPosition(0).itemView));
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.settle();
        RecyclerView projects = (RecyclerView) driver.view("rv_project");
        // Tapping the area at position 1 lists its two projects, the first of which shows P0201's
        // name.
        assertEquals(2, projects.getAdapter().getItemCount());
        assertTrue(Screens.cells(projects.findViewHolderForAdapterPosition(0).itemView).contains(projectName("P0201")));
    }

    @Test
    public void aProjectTapAfterAnAreasCheckboxChecksThatArea() {
        driver.loginAs("admin", "123456");
        driver.start(TestActivity.class, null);
        RecyclerView areas = (RecyclerView) driver.view("rv_area");
        // check, then uncheck 华南区域 by its box alone: its projects are shown, the area is off
        areas.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lorderel.shimao.R.id.checkbox).performClick();
        driver.settle();
        areas.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lorderel.shimao.R.id.checkbox).performClick();
        driver.settle();
        // The adapter's data holds each area's check state. After two clicks on its box, area 1
        // must be unchecked again.
        AreaAdapter areaAdapter = (AreaAdapter) areas.getAdapter();
        assertFalse(areaAdapter.getData().get(1).isCheck());

        RecyclerView projects = (RecyclerView) driver.view("rv_project");
        assertEquals(2, projects.getAdapter().getItemCount());
        // Tapping a project of an unchecked area is expected to check that area and leave area 0
        // unchecked.
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.settle();
        assertTrue(areaAdapter.getData().get(1).isCheck());
        assertFalse(areaAdapter.getData().get(0).isCheck());
    }
}
