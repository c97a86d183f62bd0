/*
 * Loads the record files that the linan screens show into static lists once, and offers filters
 * and sums from which the tests compute the figures they expect. Record filters take a list of
 * project codes and a prefix of the record's day string, so one helper serves a day, a month or a
 * year. The other lookups resolve area names to project codes, codes to project names and agencies
 * to channel types. rate formats a ratio the way the screens print it.
 */
package com.lorderel.shimao.activity.linan;

import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

/** The records of stubs/data that the linan screens show, read plainly for the tests' expected figures. */
final class LinanRecords {
    static class Call {
        String d, p;
        int in, out, miss, uned, lost, vis, deal;
    }

    /**
     * Each entry in h is the hour of one visit, which is why visits are counted by the list's
     * size, not by record.
     */
    static class Visit {
        String d, p;
        int self, old;
        List<Integer> h;
    }

    static class Report {
        String d, p, org;
        int ok, bad, vis, deal;
    }

    /**
     * Maps an agency to its channel type, which reports with a type argument uses.
     */
    static class Org {
        String org, type;
    }

    static class Deal {
        String d, p, k, ch;
    }

    static class Area {
        String areaCode, areaName;
    }

    static class Project {
        String projectCode, projectName, areaCode;
    }

    /**
     * The shape of org.json: the areas and the projects, each project pointing to its area by
     * code.
     */
    static class OrgFile {
        List<Area> areas;
        List<Project> projects;
    }

    /**
     * These lists load once when the class is first used and are shared by every test in the run.
     */
    static final List<Call> CALLS = StubData.list("linan-calls.json", Call.class);
    static final List<Visit> VISITS = StubData.list("linan-visits.json", Visit.class);
    static final List<Report> REPORTS = StubData.list("linan-channels.json", Report.class);
    static final List<Org> ORGS = StubData.list("linan-orgs.json", Org.class);
    static final List<Deal> DEALS = StubData.list("deals.json", Deal.class);
    static final OrgFile ORG = StubData.read("org.json", OrgFile.class);

    private LinanRecords() {
    }

    /** The codes of the projects of an area, given by its name. */
    static List<String> projectsOf(String areaName) {
        // findFirst().get() throws NoSuchElementException when no area has that name, so a
        // misspelt area fails loudly instead of yielding no projects.
        String code = ORG.areas.stream().filter(a -> a.areaName.equals(areaName)).findFirst().get().areaCode;
        return ORG.projects.stream().filter(p -> p.areaCode.equals(code)).map(p -> p.projectCode).collect(Collectors.toList());
    }

    static List<String> allProjects() {
        return ORG.projects.stream().map(p -> p.projectCode).collect(Collectors.toList());
    }

    static String projectName(String code) {
        return ORG.projects.stream().filter(p -> p.projectCode.equals(code)).findFirst().get().projectName;
    }

    static String typeOf(String org) {
        // The three-argument reports calls this for every report, so each report's agency must
        // appear in ORGS or the lookup throws.
        return ORGS.stream().filter(o -> o.org.equals(org)).findFirst().get().type;
    }

    /** Records of the given projects whose day starts with the prefix (a month yyyy-MM, a year yyyy or a day). */
    static List<Call> calls(List<String> projects, String prefix) {
        // A prefix such as "2026-09" matches every day of that month, and a full day string
        // matches only that day.
        return CALLS.stream().filter(c -> projects.contains(c.p) && c.d.startsWith(prefix)).collect(Collectors.toList());
    }

    static List<Visit> visits(List<String> projects, String prefix) {
        return VISITS.stream().filter(v -> projects.contains(v.p) && v.d.startsWith(prefix)).collect(Collectors.toList());
    }

    static List<Report> reports(List<String> projects, String prefix) {
        return REPORTS.stream().filter(r -> projects.contains(r.p) && r.d.startsWith(prefix)).collect(Collectors.toList());
    }

    static List<Report> reports(List<String> projects, String prefix, String type) {
        return reports(projects, prefix).stream().filter(r -> typeOf(r.org).equals(type)).collect(Collectors.toList());
    }

    /** Subscriptions of the projects in the period, of one sales channel or (null) of all. */
    static int subscriptions(List<String> projects, String prefix, String channel) {
        // A null channel counts subscriptions of every channel. "subscribe".equals(d.k) is written
        // this way so that a null kind never throws.
        return (int) DEALS.stream().filter(d -> "subscribe".equals(d.k) && projects.contains(d.p) && d.d.startsWith(prefix)
                && (channel == null || channel.equals(d.ch))).count();
    }

    static <T> int sum(List<T> records, ToIntFunction<T> f) {
        // An empty list sums to 0.
        return records.stream().mapToInt(f).sum();
    }

    static <T> List<T> where(List<T> records, Predicate<T> p) {
        return records.stream().filter(p).collect(Collectors.toList());
    }

    static int visitCount(List<Visit> vs) {
        return sum(vs, v -> v.h.size());
    }

    /** A rate as the screens show it: percent with up to two decimals ("41.67%", "100%"), "0" when nothing. */
    static String rate(int part, int whole) {
        // A zero part or whole returns a bare "0" without a percent sign, which also avoids
        // dividing by zero.
        if (part == 0 || whole == 0) {
            return "0";
        }
        // 5 of 12 gives 41.666… and then "41.67%". 12 of 12 gives 100.00, which stripTrailingZeros
        // turns into 1E+2, so toPlainString is needed to print "100%".
        return BigDecimal.valueOf(part * 100.0 / whole).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%";
    }
}
