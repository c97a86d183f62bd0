package com.lorderel.shimao.activity.qianyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

/**
 * The records of stubs/data that the 签约 and 入账 screens show, read plainly, with the plain
 * filters and sums the tests work out their expected figures with.
 */
public final class SignRecords {
    public static final class Deal {
        public String d, p, k, c, pt, ch, ed;
        public double amt, sqm;
    }

    public static final class Quota {
        public String p, month;
        public double sign, payment;
    }

    public static final class Plan {
        public String p, month;
        public double mkt;
    }

    public static final class Contract {
        public String d, p, c, mode, st;
        public double amt;
    }

    public static final List<Deal> DEALS = read("deals.json", Deal.class);
    public static final List<Quota> QUOTAS = read("quotas.json", Quota.class);
    public static final List<Plan> PLANS = read("qianyue-plans.json", Plan.class);
    public static final List<Contract> CONTRACTS = read("qianyue-contracts.json", Contract.class);

    private SignRecords() {
    }

    private static <T> List<T> read(String file, Class<T> cls) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, TypeToken.getParameterized(List.class, cls).getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records of that kind of those projects whose date field (d, or ed for entries) lies from..to (yyyy-MM-dd). */
    public static List<Deal> deals(String kind, List<String> projects, String from, String to, boolean byEntry) {
        return DEALS.stream().filter(d -> d.k.equals(kind) && projects.contains(d.p)).filter(d -> {
            String day = byEntry ? d.ed : d.d;
            return day != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
        }).collect(Collectors.toList());
    }

    /** The contracts (sign records) of those projects in a month (yyyy-MM) or a year (yyyy). */
    public static List<Deal> signs(List<String> projects, String period) {
        return DEALS.stream().filter(d -> d.k.equals("sign") && projects.contains(d.p) && d.d.startsWith(period + "-"))
                .collect(Collectors.toList());
    }

    public static double sum(List<Deal> deals, ToDoubleFunction<Deal> f) {
        return deals.stream().mapToDouble(f).sum();
    }

    public static double amt(List<Deal> deals) {
        return sum(deals, d -> d.amt);
    }

    /** A quota (quotas.json) of those projects summed over the months from..to (yyyy-MM). */
    public static double quota(List<String> projects, String from, String to, ToDoubleFunction<Quota> f) {
        return QUOTAS.stream().filter(q -> projects.contains(q.p) && q.month.compareTo(from) >= 0 && q.month.compareTo(to) <= 0)
                .mapToDouble(f).sum();
    }

    /** The marketing quotas of contracts (qianyue-plans.json) of those projects, months from..to. */
    public static double mkt(List<String> projects, String from, String to) {
        return PLANS.stream().filter(q -> projects.contains(q.p) && q.month.compareTo(from) >= 0 && q.month.compareTo(to) <= 0)
                .mapToDouble(q -> q.mkt).sum();
    }

    /** The sign mode of a contract: as qianyue-contracts.json lists it, else hg (online). */
    public static String mode(Deal d) {
        return CONTRACTS.stream().filter(c -> c.d.equals(d.d) && c.p.equals(d.p) && c.c.equals(d.c) && c.amt == d.amt)
                .map(c -> c.mode).findFirst().orElse("hg");
    }

    public static Predicate<Deal> inMode(String mode) {
        return d -> mode.equals(mode(d));
    }

    /** An amount as the server rounds it (two decimals). */
    public static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount as the screens show it. */
    public static String shown(double v) {
        return CommonUtils.dealMoney(money(v));
    }

    public static String text(AppDriver driver, String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** The texts of one column (a TextView id of the row layout) of every row of a list. */
    public static List<String> column(AppDriver driver, String listId, String cellId) {
        AdapterView<?> list = (AdapterView<?>) driver.view(listId);
        int id = list.getResources().getIdentifier(cellId, "id", list.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Taps a bar chart of the screen from top to bottom, as a finger would, until the app asks to
     * open a screen for the bar of that name (extra intent_tag_2); that request is left for
     * AppDriver.follow().
     */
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
