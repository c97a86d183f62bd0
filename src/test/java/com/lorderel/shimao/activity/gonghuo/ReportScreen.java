package com.lorderel.shimao.activity.gonghuo;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;
import com.lorderel.shimao.model.kucun.StockDetail;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc1_2;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the report screens and taps their charts. A chart is tapped where it draws a bar, as a
 * finger does: the position comes from the chart's own layout values (origin, row height, bar
 * width) and the geometry of its onDraw.
 */
public final class ReportScreen {
    private ReportScreen() {
    }

    /** The names of the rows of a report table (its left list's items). */
    public static List<String> rowNames(AppDriver app, String listId) {
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((ListView) app.view(listId)).getAdapter();
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getData()) {
            names.add(item instanceof SupplyPlan ? ((SupplyPlan) item).getItemName() : ((StockDetail) item).getItemName());
        }
        return names;
    }

    /** The row of a report table whose name is the given one. */
    public static int rowOf(AppDriver app, String listId, String name) {
        int row = rowNames(app, listId).indexOf(name);
        if (row < 0) {
            throw new AssertionError("no row " + name + " in " + listId);
        }
        return row;
    }

    /** Taps the entry with that text in the drop-down list that the screen shows last. */
    public static void choose(AppDriver app, String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                app.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Taps the middle of the bar drawn for row i of a horizontal bar chart. */
    public static void tapRow(View chart, int i) {
        float dotX = num(chart, "dotX"), dotY = num(chart, "dotY");
        float rowH = num(chart, "YscaleHeight"), barW = num(chart, "barChartWidth");
        float y;
        if (chart instanceof HorizontalBarChartGh1_2) {
            y = (float) ((i + 0.8) * (rowH + (int) barW / 2) + dotY - barW / 2);
        } else if (chart instanceof HorizontalBarChartKc1_2) {
            y = (float) (rowH * (i + 0.8) + dotY - barW / 2);
        } else {
            y = (i + 1) * (rowH + barW) + dotY - barW / 2;
        }
        Screens.touch(chart, dotX + 5, y);
    }

    /** Taps the bar of month index p (0 = January) of the yearly supply chart. */
    public static void tapMonth(MultiChartGh chart, int p) {
        float dotX = num(chart, "dotX"), dotY = num(chart, "dotY");
        float scale = num(chart, "xScaleWidth"), barW = num(chart, "barChartWidth");
        Screens.touch(chart, dotX + scale * (p + 1) + barW * p + barW / 2, dotY - 5);
    }

    private static float num(View chart, String field) {
        try {
            Field f = chart.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return ((Number) f.get(chart)).floatValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
