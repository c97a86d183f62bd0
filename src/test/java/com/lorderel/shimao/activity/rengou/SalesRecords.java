package com.lorderel.shimao.activity.rengou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The sales records and quotas of stubs/data read plainly, for the 认购 and 回款 tests to work out
 * what a screen should show, and the reading of those screens' tables and bar charts.
 */
public final class SalesRecords {
    private static final List<JsonObject> DEALS = new ArrayList<>();
    private static final List<JsonObject> QUOTAS = new ArrayList<>();

    static {
        for (JsonElement e : StubData.array("deals.json")) {
            DEALS.add(e.getAsJsonObject());
        }
        for (JsonElement e : StubData.array("quotas.json")) {
            QUOTAS.add(e.getAsJsonObject());
        }
    }

    private SalesRecords() {
    }

    /** The records of that kind of those projects dated from..to, that pass the filter. */
    public static List<JsonObject> deals(String kind, List<String> projects, LocalDate from, LocalDate to, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : DEALS) {
            LocalDate day = LocalDate.parse(d.get("d").getAsString());
            if (d.get("k").getAsString().equals(kind) && projects.contains(d.get("p").getAsString())
                    && !day.isBefore(from) && !day.isAfter(to) && filter.test(d)) {
                out.add(d);
            }
        }
        return out;
    }

    public static List<JsonObject> deals(String kind, List<String> projects, LocalDate from, LocalDate to) {
        return deals(kind, projects, from, to, d -> true);
    }

    public static Predicate<JsonObject> is(String field, String value) {
        return d -> d.has(field) && d.get(field).getAsString().equals(value);
    }

    public static double sum(List<JsonObject> deals, String field) {
        double total = 0;
        for (JsonObject d : deals) {
            total += d.get(field).getAsDouble();
        }
        return total;
    }

    public static double amt(List<JsonObject> deals) {
        return sum(deals, "amt");
    }

    /** The payment quotas of those projects for the months from..to (yyyy-MM). */
    public static double paymentQuota(List<String> projects, String fromMonth, String toMonth) {
        double total = 0;
        for (JsonObject q : QUOTAS) {
            String m = q.get("month").getAsString();
            if (projects.contains(q.get("p").getAsString()) && m.compareTo(fromMonth) >= 0 && m.compareTo(toMonth) <= 0) {
                total += q.get("payment").getAsDouble();
            }
        }
        return total;
    }

    /** An amount as the screens show it (two decimals, grouped). */
    public static String money(double v) {
        return CommonUtils.dealMoney(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    public static int whole(double v) {
        return BigDecimal.valueOf(v).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** part of whole in whole percent, half up; 0 when whole is 0. */
    public static int percent(double part, double whole) {
        return whole == 0 ? 0 : BigDecimal.valueOf(part * 100 / whole).setScale(0, RoundingMode.HALF_UP).intValue();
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

    /** Taps down the bar chart until the screen opens another for the row with that name. */
    public static Intent tapBar(Activity screen, View chart, String name) {
        float x = chart.getWidth() * 0.6f;
        for (int y = 0; y < chart.getHeight(); y += 2) {
            long t = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
            chart.dispatchTouchEvent(down);
            chart.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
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
}
