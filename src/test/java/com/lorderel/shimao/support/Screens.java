package com.lorderel.shimao.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorderel.shimao.commen.Constants;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's taps on the report screens that AppDriver has no call for (a finger on a chart, an
 * entry of a pop-up list), and the reading of their lists and tables as the adapters bind them.
 */
public final class Screens {
    private Screens() {
    }

    /** A finger's tap (down, then up 50 ms later) at x, y of the view. */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Taps a bar chart of the screen from top to bottom, as a finger would, until the app asks to
     * open a screen for the bar of that name (extra intent_tag_2); the screens that other bars
     * asked for are dropped, and the one asked for is left for AppDriver.follow().
     */
    public static Intent tapBar(Activity screen, View chart, String name) {
        float x = chart.getWidth() * 0.6f;
        for (int y = 0; y < chart.getHeight(); y += 2) {
            touch(chart, x, y);
            Intent next = shadowOf(screen).peekNextStartedActivity();
            if (next != null) {
                if (name.equals(next.getStringExtra(Constants.BUNDLE_INFO_2))) {
                    return next;
                }
                shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no bar " + name);
    }

    /** The text of the view with that id name in row i of a list. */
    public static String cell(AdapterView<?> list, int i, String id) {
        View row = list.getAdapter().getView(i, null, list);
        int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(res)).getText().toString();
    }

    /** The text of the view with that id name in each row of a list. */
    public static List<String> column(AdapterView<?> list, String id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(cell(list, i, id));
        }
        return out;
    }

    /** The text of the view with that id in each row of a list, as its adapter binds the rows. */
    public static List<String> column(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * The texts of all TextViews in the view, shown or not and empty ones too, in layout order
     * (the cells of a table row, by position).
     */
    public static List<String> cells(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(cells(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The shown texts of each row of a list: the rows it has laid out, then the rows below them as
     * its adapter binds them.
     */
    public static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount() && i < list.getCount() && list.getFirstVisiblePosition() == 0; i++) {
            out.add(AppDriver.texts(list.getChildAt(i)));
        }
        for (int i = out.size(); i < list.getCount(); i++) {
            out.add(AppDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** A tap on the item of the pop-up list that is shown (the list with that id) whose text is text. */
    public static void pickInPopup(int listId, String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (AppDriver.texts(item).contains(text)) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new IllegalArgumentException("no item " + text);
    }

    /** Each of those views of the current screen is hidden (GONE). */
    public static void assertGone(AppDriver driver, String... ids) {
        for (String id : ids) {
            assertEquals(id, View.GONE, driver.view(id).getVisibility());
        }
    }
}
