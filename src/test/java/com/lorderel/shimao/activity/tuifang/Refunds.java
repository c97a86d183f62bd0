package com.lorderel.shimao.activity.tuifang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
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

/**
 * The 退房 figures worked out plainly from stubs/data (check-outs with reason 改买其他房源 are
 * 转签, the others 未转签), and the taps and reads on the 退房 screens that AppDriver has no call for.
 */
final class Refunds {
    static final String TURNED = "改买其他房源";

    private static final JsonArray DEALS = StubData.array("deals.json");

    private Refunds() {
    }

    /** Sum of amt of records of that kind, of those projects (and consultant, unless null), dated from..to. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to) {
        return sum(kind, projects, consultant, from, to, null);
    }

    /** As above, for check-outs only those turned (true) or not turned (false) into a new contract. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to, Boolean turned) {
        return sum(kind, projects, consultant, from, to, turned, null);
    }

    /** As above, and for check-outs with that reason only, unless reason is null. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to, Boolean turned,
                      String reason) {
        double total = 0;
        for (JsonElement e : DEALS) {
            JsonObject d = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(d.get("d").getAsString());
            if (d.get("k").getAsString().equals(kind) && projects.contains(d.get("p").getAsString())
                    && (consultant == null || consultant.equals(d.get("c").getAsString()))
                    && !day.isBefore(from) && !day.isAfter(to)
                    && (turned == null || turned == TURNED.equals(d.get("reason").getAsString()))
                    && (reason == null || reason.equals(d.get("reason").getAsString()))) {
                total += d.get("amt").getAsDouble();
            }
        }
        return total;
    }

    static String money(double v) {
        return CommonUtils.dealMoney(BigDecimal.valueOf(v));
    }

    /** part / whole in percent with two decimals, "-" without a whole. */
    static String rate(double part, double whole) {
        return whole == 0 ? "-" : BigDecimal.valueOf(part * 100 / whole).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The eight cells of a row of the rate table as the screen shows them: by year (from..to)
     * rate, contracts, not turned, turned; by month (mFrom..mTo, none when null) rate, not turned,
     * turned, contracts.
     */
    static List<String> row(List<String> projects, String consultant, LocalDate from, LocalDate to, LocalDate mFrom, LocalDate mTo) {
        List<String> out = new ArrayList<>();
        double sign = sum("sign", projects, consultant, from, to);
        double not = sum("checkout", projects, consultant, from, to, false);
        double turned = sum("checkout", projects, consultant, from, to, true);
        out.add(percent(rate(not + turned, sign)));
        out.add(money(sign));
        out.add(money(not));
        out.add(money(turned));
        double mSign = mFrom == null ? 0 : sum("sign", projects, consultant, mFrom, mTo);
        double mNot = mFrom == null ? 0 : sum("checkout", projects, consultant, mFrom, mTo, false);
        double mTurned = mFrom == null ? 0 : sum("checkout", projects, consultant, mFrom, mTo, true);
        out.add(percent(rate(mNot + mTurned, mSign)));
        out.add(money(mNot));
        out.add(money(mTurned));
        out.add(money(mSign));
        return out;
    }

    /** How the table shows a rate: "-" becomes 0 (UntreadDetail reads it so), others get "%". */
    private static String percent(String rate) {
        return ("-".equals(rate) ? "0" : rate) + "%";
    }

    /** The texts of the TextViews of row i of a list, as its adapter binds it, in layout order. */
    static List<String> cells(AdapterView<?> list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        List<String> out = new ArrayList<>();
        collect(row, out);
        return out;
    }

    /** The first cell of each row of a list. */
    static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(cells(list, i).get(0));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps a bar chart of the screen from top to bottom, as a finger would, until the tap opens
     * the screen of the bar named name; the screens other bars opened are dropped.
     */
    static void tapBar(Activity screen, View chart, String name) {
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
                    return;
                }
                shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no bar " + name);
    }
}
