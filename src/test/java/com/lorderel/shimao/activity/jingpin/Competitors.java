package com.lorderel.shimao.activity.jingpin;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorderel.shimao.R;
import com.lorderel.shimao.support.StubData;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The 竞品 records of stubs/data (jingpin-*.json) and the projects of org.json, read plainly for the
 * figures the screens should show; and reading and tapping the screens' lists.
 */
final class Competitors {
    static class Competitor {
        String code;
        String name;
        String p;
        String city;
        String plotRatio;
        String carportRate;
        String firstOpen;
        double deco;
        double area;
        double basePrice;
    }

    static class Market {
        String c;
        String m;
        String pt;
        double amt;
        double sqm;
        double pkg;
        double deco;
        int stock;
        String next;
        int price;
        int product;
        int place;
        int support;
        int promo;
    }

    static class HouseType {
        String c;
        String ht;
        String hn;
        String sec;
        int num;
    }

    static final List<Competitor> COMPETITORS = read("jingpin-competitors.json", new TypeToken<List<Competitor>>() { }.getType());
    static final List<Market> MARKET = read("jingpin-market.json", new TypeToken<List<Market>>() { }.getType());
    static final List<HouseType> HOUSES = read("jingpin-housetypes.json", new TypeToken<List<HouseType>>() { }.getType());
    /** Property type names in the order of their codes 01, 02, 03, 04. */
    static final List<String> TYPES = List.of("住宅", "别墅", "商铺", "车位");
    static final JsonArray DEALS = StubData.array("deals.json");
    static final Map<String, String> NAMES = new LinkedHashMap<>();
    static final Map<String, String> AREAS = new LinkedHashMap<>();
    static final Map<String, String> AREA_NAMES = new LinkedHashMap<>();

    static {
        JsonObject org = read("org.json", JsonObject.class);
        for (JsonElement a : org.getAsJsonArray("areas")) {
            AREA_NAMES.put(a.getAsJsonObject().get("areaCode").getAsString(), a.getAsJsonObject().get("areaName").getAsString());
        }
        for (JsonElement p : org.getAsJsonArray("projects")) {
            String code = p.getAsJsonObject().get("projectCode").getAsString();
            NAMES.put(code, p.getAsJsonObject().get("projectName").getAsString());
            AREAS.put(code, p.getAsJsonObject().get("areaCode").getAsString());
        }
    }

    private Competitors() {
    }

    static List<Competitor> of(String project) {
        return COMPETITORS.stream().filter(c -> c.p.equals(project)).collect(Collectors.toList());
    }

    static Competitor competitor(String code) {
        return COMPETITORS.stream().filter(c -> c.code.equals(code)).findFirst().orElseThrow();
    }

    /** The records of a competitor's sales of a property type in the months from..to. */
    static List<Market> market(String competitor, String type, YearMonth from, YearMonth to) {
        return MARKET.stream().filter(m -> m.c.equals(competitor) && m.pt.equals(type)
                && !YearMonth.parse(m.m).isBefore(from) && !YearMonth.parse(m.m).isAfter(to)).collect(Collectors.toList());
    }

    /**
     * A project's sales-power tag for a type and month: its contracts of that type against the mean
     * amount of its competitors' records (远超 from 1.5 times, 超 1.1, 平 0.9, 弱 0.6, else 差); null
     * when no competitor has a record.
     */
    static String tag(String project, String type, YearMonth month) {
        List<Market> ms = new ArrayList<>();
        for (Competitor c : of(project)) {
            ms.addAll(market(c.code, type, month, month));
        }
        if (ms.isEmpty()) {
            return null;
        }
        double mean = ms.stream().mapToDouble(m -> m.amt).sum() / ms.size();
        double own = 0;
        for (JsonElement e : DEALS) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("k").getAsString().equals("sign") && d.get("p").getAsString().equals(project)
                    && d.get("pt").getAsString().equals(type) && d.get("d").getAsString().startsWith(month.toString())) {
                own += d.get("amt").getAsDouble();
            }
        }
        double ratio = own / mean;
        return ratio >= 1.5 ? "远超" : ratio >= 1.1 ? "超" : ratio >= 0.9 ? "平" : ratio >= 0.6 ? "弱" : "差";
    }

    /** The types that have a tag in the month for any of those projects, in code order. */
    static List<String> ratedTypes(List<String> projects, YearMonth month) {
        return TYPES.stream().filter(t -> projects.stream().anyMatch(p -> tag(p, t, month) != null)).collect(Collectors.toList());
    }

    /** The names of those projects that have that tag for the type in the month. */
    static List<List<String>> tagged(List<String> projects, String type, YearMonth month, String tag) {
        List<List<String>> out = new ArrayList<>();
        for (String p : projects) {
            if (tag.equals(tag(p, type, month))) {
                out.add(List.of(NAMES.get(p)));
            }
        }
        return out;
    }

    static BigDecimal perSqm(double amount, double sqm) {
        return BigDecimal.valueOf(amount / sqm).setScale(0, RoundingMode.HALF_UP);
    }

    /**
     * The shown texts of each row of a list: the rows it has laid out, then the rows below them as
     * its adapter binds them.
     */
    static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount() && i < list.getCount() && list.getFirstVisiblePosition() == 0; i++) {
            out.add(new ArrayList<>());
            collect(list.getChildAt(i), out.get(i));
        }
        for (int i = out.size(); i < list.getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A tap on the project row (a child of an area group) of the 量价分析 list, as a user taps it. */
    static void tapProject(ExpandableListView list, String name) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.tv_jingpinItemProjectName)).getText().toString())) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no project " + name);
    }

    /** A tap on the item of the shown popup list (JingpinPropertyTypeWindow) whose text is text. */
    static void pickInPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_jingpinType);
        for (int i = 0; i < list.getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (texts(item).contains(text)) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new IllegalArgumentException("no item " + text);
    }

    private static <T> T read(String file, java.lang.reflect.Type type) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
