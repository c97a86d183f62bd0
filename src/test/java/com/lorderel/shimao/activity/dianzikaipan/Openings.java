package com.lorderel.shimao.activity.dianzikaipan;

import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The 电子开盘 records of stubs/data (dianzikaipan-openings.json, dianzikaipan-teams.json), read
 * plainly, and the texts the screens should show for them.
 */
final class Openings {
    static class Line {
        String p;
        String d;
        String pt;
        String b;
        String h;
        String team;
        int open;
        double openAmt;
        int sold;
        double soldAmt;
    }

    static class Team {
        String p;
        String d;
        String team;
        int buildOff;
        int signIn;
    }

    /** All batches of one opening (a project on a day). */
    static class Opening {
        final String project;
        final LocalDate day;
        final List<Line> lines = new ArrayList<>();

        Opening(String project, LocalDate day) {
            this.project = project;
            this.day = day;
        }

        int open() {
            return lines.stream().mapToInt(l -> l.open).sum();
        }

        int sold() {
            return lines.stream().mapToInt(l -> l.sold).sum();
        }

        /** The amount sold in 元. */
        BigDecimal soldYuan() {
            return yuan(lines.stream().mapToDouble(l -> l.soldAmt).sum());
        }

        BigDecimal openYuan() {
            return yuan(lines.stream().mapToDouble(l -> l.openAmt).sum());
        }

        List<Team> teams() {
            return TEAMS.stream().filter(t -> t.p.equals(project) && LocalDate.parse(t.d).equals(day)).collect(Collectors.toList());
        }
    }

    static final List<Line> LINES = StubData.list("dianzikaipan-openings.json", Line.class);
    static final List<Team> TEAMS = StubData.list("dianzikaipan-teams.json", Team.class);
    static final Map<String, String> NAMES = StubData.projectNames();
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private Openings() {
    }

    /** The openings of those projects up to the end of the month, newest first, then by project code. */
    static List<Opening> upTo(List<String> projects, YearMonth month) {
        Map<String, Opening> byKey = new LinkedHashMap<>();
        for (Line l : LINES) {
            LocalDate day = LocalDate.parse(l.d);
            if (projects.contains(l.p) && !day.isAfter(month.atEndOfMonth())) {
                byKey.computeIfAbsent(l.d + l.p, k -> new Opening(l.p, day)).lines.add(l);
            }
        }
        List<Opening> out = new ArrayList<>(byKey.values());
        out.sort(Comparator.comparing((Opening o) -> o.day).reversed().thenComparing(o -> o.project));
        return out;
    }

    static Opening of(String project, LocalDate day) {
        Opening o = new Opening(project, day);
        LINES.stream().filter(l -> l.p.equals(project) && LocalDate.parse(l.d).equals(day)).forEach(o.lines::add);
        return o;
    }

    /**
     * The texts of the list rows of these openings: the month header above the first row of each
     * month ("当月" for this month), name, day and weekday, units and amount (万 from 10000 元).
     */
    static List<List<String>> rows(List<Opening> openings) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < openings.size(); i++) {
            Opening o = openings.get(i);
            List<String> row = new ArrayList<>();
            if (i == 0 || !YearMonth.from(openings.get(i - 1).day).equals(YearMonth.from(o.day))) {
                row.add(YearMonth.from(o.day).equals(YearMonth.now()) ? "当月"
                        : o.day.getYear() + "." + String.format("%02d", o.day.getMonthValue()));
            }
            row.add(NAMES.get(o.project));
            row.add(String.format("%02d", o.day.getDayOfMonth()) + "号  " + WEEK[o.day.getDayOfWeek().getValue() % 7]);
            row.add("成交");
            row.add(CommonUtils.dealMoney(BigDecimal.valueOf(o.sold())));
            row.add("套");
            row.add("金额");
            BigDecimal amt = o.soldYuan();
            if (String.valueOf(amt.intValue()).length() > 4) {
                row.add(CommonUtils.dealMoney(amt.divide(BigDecimal.valueOf(10000), 0, RoundingMode.HALF_UP), 0, "#,##0"));
                row.add("万");
            } else {
                row.add(CommonUtils.dealMoney(amt, 0, "#,##0"));
                row.add("元");
            }
            out.add(row);
        }
        return out;
    }

    /** An amount of 元 as the screens write it: whole 万 from 10000 on ("12万"), else whole 元. */
    static String wan(BigDecimal yuan) {
        if (String.valueOf(yuan.intValue()).length() > 4) {
            return CommonUtils.dealMoney(yuan.divide(BigDecimal.valueOf(10000), 0, RoundingMode.HALF_UP), 0, "#,##0") + "万";
        }
        return CommonUtils.dealMoney(yuan, 0, "#,##0");
    }

    /** part of whole in percent with two decimals, as "12.34%". */
    static String percent(int part, int whole) {
        return CommonUtils.dealMoney(BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP)) + "%";
    }

    static BigDecimal yuan(double wan) {
        return BigDecimal.valueOf(wan).multiply(BigDecimal.valueOf(10000)).setScale(2, RoundingMode.HALF_UP);
    }
}
