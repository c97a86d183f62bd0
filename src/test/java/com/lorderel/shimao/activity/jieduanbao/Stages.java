package com.lorderel.shimao.activity.jieduanbao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.shimao.R;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The 阶段报 figures worked out plainly from stubs/data (deals, quotas, gonghuo-supply), and the
 * rows of the 阶段报 tables as their adapters bind them.
 */
final class Stages {
    private Stages() {
    }

    /** Sum of amt of deals of that kind, of those projects, dated from..to (pay: that payment type only, unless null). */
    static double deals(String kind, List<String> projects, LocalDate from, LocalDate to, String pay) {
        return StubData.amt(StubData.deals(kind, projects, from, to,
                d -> pay == null || pay.equals(d.get("pay").getAsString())));
    }

    static double deals(String kind, List<String> projects, LocalDate from, LocalDate to) {
        return deals(kind, projects, from, to, null);
    }

    /** The year's quotas (field sign or payment) of those projects. */
    static double quota(String field, List<String> projects, int year) {
        return StubData.quota(field, projects, year + "-01", year + "-12");
    }

    /** The value of the supply batches of those projects supplied from..to. */
    static double supplied(List<String> projects, LocalDate from, LocalDate to) {
        double total = 0;
        for (JsonElement e : StubData.array("gonghuo-supply.json")) {
            JsonObject b = e.getAsJsonObject();
            String d = b.get("d").getAsString();
            if (projects.contains(b.get("p").getAsString()) && !d.isEmpty()
                    && !LocalDate.parse(d).isBefore(from) && !LocalDate.parse(d).isAfter(to)) {
                total += b.get("amt").getAsDouble();
            }
        }
        return total;
    }

    /** part / whole in percent to one decimal, cut to its whole part, as the month tables show a 完成率. */
    static String wholePercent(double part, double whole) {
        return BigDecimal.valueOf(part * 100 / whole).setScale(1, RoundingMode.HALF_UP).intValue() + "%";
    }

    /** The texts of the five cells of a group row of an expandable table. */
    static List<String> group(ExpandableListView list, int i) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        return cells(a.getGroupView(i, false, null, list), R.id.tv_table1, R.id.tv_table2, R.id.tv_table3,
                R.id.tv_table4, R.id.tv_table5);
    }

    /** The texts of the five cells of child row j of group i of an expandable table. */
    static List<String> child(ExpandableListView list, int i, int j) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        return cells(a.getChildView(i, j, j == a.getChildrenCount(i) - 1, null, list), R.id.tv_ghDetailsProject,
                R.id.tv_ghDetailsDate, R.id.tv_ghDetailsType, R.id.tv_ghDetailsHuoZhi, R.id.tv_ghDetailsJunjia);
    }

    /** The names of the groups of the left part of a full-screen table. */
    static List<String> fullScreenNames(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int i = 0; i < a.getGroupCount(); i++) {
            out.add(cells(a.getGroupView(i, false, null, list), R.id.tv_jdbFs_table1).get(0));
        }
        return out;
    }

    /** The texts of the five cells of row i of a plain table. */
    static List<String> row(AdapterView<?> list, int i) {
        return cells(list.getAdapter().getView(i, null, list), R.id.tv_table1, R.id.tv_table2, R.id.tv_table3,
                R.id.tv_table4, R.id.tv_table5);
    }

    private static List<String> cells(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }
}
