package com.lorderel.shimao.activity.jingpin;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.shimao.R;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

    static final List<Competitor> COMPETITORS = StubData.list("jingpin-competitors.json", Competitor.class);
    static final List<Market> MARKET = StubData.list("jingpin-market.json", Market.class);
    static final List<HouseType> HOUSES = StubData.list("jingpin-housetypes.json", HouseType.class);
    /** The sales-power tags in the order of their buttons rb_salesForce1..5 on the 销售力 page. */
    static final List<String> TAGS = List.of("远超", "超", "平", "弱", "差");
    /** Property type names in the order of their codes 01, 02, 03, 04. */
    static final List<String> TYPES = List.of("住宅", "别墅", "商铺", "车位");
    static final Map<String, String> NAMES = StubData.projectNames();
    static final Map<String, String> AREAS = new LinkedHashMap<>();
    static final Map<String, String> AREA_NAMES = new LinkedHashMap<>();

    static {
        JsonObject org = StubData.read("org.json", JsonObject.class);
        for (JsonElement a : org.getAsJsonArray("areas")) {
            AREA_NAMES.put(a.getAsJsonObject().get("areaCode").getAsString(), a.getAsJsonObject().get("areaName").getAsString());
        }
        for (JsonElement p : org.getAsJsonArray("projects")) {
            JsonObject o = p.getAsJsonObject();
            AREAS.put(o.get("projectCode").getAsString(), o.get("areaCode").getAsString());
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
        double own = StubData.amt(StubData.deals("sign", List.of(project), d -> d.get("pt").getAsString().equals(type)
                && d.get("d").getAsString().startsWith(month.toString())));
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

    /** The id name of the button that shows the projects of a tag. */
    static String tagButton(String tag) {
        return "rb_salesForce" + (TAGS.indexOf(tag) + 1);
    }

    /**
     * As the group's user, opens the 销售力 page of 竞品 for October 2026, taps the tag that the
     * 住宅 of 上海世茂滨江 (P0101) has there, then that project's row; the screen the row asks for
     * is left for AppDriver.follow(). Returns the tag.
     */
    static String tapBinjiangSalesForce(AppDriver driver) {
        JingPinActivity main = (JingPinActivity) driver.openAs("admin", "123456", "竞品");
        driver.click("rb_jpSalesForce");
        main.changeData(2026, 9, 0);
        driver.settle();
        String tag = tag("P0101", "住宅", YearMonth.of(2026, 10));
        driver.click(tagButton(tag));
        driver.click("lv_salesForce:上海世茂滨江");
        return tag;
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
}
