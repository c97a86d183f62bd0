package com.lorderel.shimao.activity.linan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.lorderel.shimao.support.Screens;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reads what a linan screen shows (texts, table cells, chart values) and taps its charts as a user does. */
final class LinanScreen {
    private final Activity activity;

    LinanScreen(Activity activity) {
        this.activity = activity;
    }

    private int id(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    String text(String idName) {
        return ((TextView) activity.findViewById(id(idName))).getText().toString();
    }

    /** The table's cells as shown: the header (leaf column titles), then one line per row. */
    List<List<String>> table(String idName) {
        SmartTable<?> table = activity.findViewById(id(idName));
        TableData<?> data = table.getTableData();
        List<List<String>> out = new ArrayList<>();
        List<String> header = new ArrayList<>();
        for (Column c : data.getLeafColumns()) {
            header.add(c.getColumnName());
        }
        out.add(header);
        for (Object row : data.getT()) {
            List<String> line = new ArrayList<>();
            for (Column c : data.getLeafColumns()) {
                line.add(c.format(row));
            }
            out.add(line);
        }
        return out;
    }

    /** The table's row whose first shown cell is the given text. */
    List<String> row(String tableId, String first) {
        for (List<String> r : table(tableId)) {
            if (r.get(0).equals(first)) {
                return r;
            }
        }
        throw new AssertionError("no row " + first + " in " + table(tableId));
    }

    /** The y values of one data set of a chart, in entry order. */
    List<Float> values(String chartId, int set) {
        BarLineChartBase<?> chart = activity.findViewById(id(chartId));
        IDataSet<? extends Entry> s = (IDataSet<? extends Entry>) chart.getData().getDataSets().get(set);
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < s.getEntryCount(); i++) {
            ys.add(s.getEntryForIndex(i).getY());
        }
        return ys;
    }

    /** Taps the chart on an entry (inside a bar, or on a line point), after the chart was drawn. */
    void tap(String chartId, int set, int index) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        BarLineChartBase<?> chart = activity.findViewById(id(chartId));
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        IDataSet<? extends Entry> s = (IDataSet<? extends Entry>) chart.getData().getDataSets().get(set);
        Entry e = s.getEntryForIndex(index);
        float y = e instanceof BarEntry ? e.getY() / 2f : e.getY();
        float[] p = chart.getTransformer(s.getAxisDependency()).valueToPixel(e.getX(), y);
        Screens.touch(chart, p[0], p[1]);
    }
}
