/*
 * Loads the stub JSON files into plain lists and provides the filters the consultant screen tests
 * use to work out expected figures. Deals of every kind share one list; deals picks them by kind
 * and a condition, and amt and units total the picked ones. sameUnit ties a subscription or
 * contract to the later deals of the same unit, which open and the receivable sums rely on. Dates
 * stay ISO strings and are parsed on each use.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The records of stubs/data as plain lists, from which the tests work out the figures that the
 * 置业顾问 screens should show.
 */
final class StubRecords {
    static class Deal {
        String d, p, k, pt, ch, c, pay;
        double amt, sqm;
        int n;

        LocalDate date() {
            return LocalDate.parse(d);
        }

        /**
         * Both ends of the range are inclusive.
         */
        boolean in(LocalDate from, LocalDate to) {
            return !date().isBefore(from) && !date().isAfter(to);
        }

        /**
         * All of p, c, pt, ch and sqm must be equal; sqm is compared with ==, so values parsed
         * from the same JSON text match.
         */
        boolean sameUnit(Deal o) {
            return p.equals(o.p) && c.equals(o.c) && pt.equals(o.pt) && ch.equals(o.ch) && sqm == o.sqm;
        }
    }

    static class Project {
        String projectCode, projectName, areaCode;
        List<String> consultants;
    }

    static class Org {
        List<Project> projects;
    }

    static class Quota {
        String p, month;
        double sign;
    }

    static class Work {
        String d, p, c;
        int calls, firstVisits, reVisits, followUps, returnVisits, edits;
    }

    static class Paper {
        String p, d, c, building, unit, customer, due, reason;
        double sqm;
    }

    final List<Deal> deals;
    final List<Project> projects;
    final List<Quota> quotas;
    final List<Work> work;
    final List<Paper> papers;

    private StubRecords() {
        deals = StubData.list("deals.json", Deal.class);
        projects = StubData.read("org.json", Org.class).projects;
        quotas = StubData.list("quotas.json", Quota.class);
        work = StubData.list("zhiyeguwen-workload.json", Work.class);
        papers = StubData.list("zhiyeguwen-subscriptions.json", Paper.class);
    }

    static StubRecords load() {
        return new StubRecords();
    }

    Project project(String code) {
        // Throws NoSuchElementException when no project has that code.
        return projects.stream().filter(p -> p.projectCode.equals(code)).findFirst().orElseThrow();
    }

    List<Deal> deals(String kind, Predicate<Deal> when) {
        return deals.stream().filter(d -> d.k.equals(kind) && when.test(d)).collect(Collectors.toList());
    }

    /** The subscription is made by the day and neither signed nor checked out by then. */
    boolean open(Deal s, LocalDate day) {
        // A subscription counts as open only if it is dated by day and no sign or checkout of the
        // same unit falls between its own date and day; ISO date strings compare in date order.
        return !s.date().isAfter(day) && deals.stream().noneMatch(d -> (d.k.equals("sign") || d.k.equals("checkout"))
                && d.sameUnit(s) && d.d.compareTo(s.d) >= 0 && !d.date().isAfter(day));
    }

    Paper paper(Deal s) {
        return papers.stream().filter(x -> x.p.equals(s.p) && x.d.equals(s.d) && x.c.equals(s.c) && x.sqm == s.sqm)
                .findFirst().orElseThrow();
    }

    /**
     * BigDecimal.valueOf uses each double's shortest decimal text, so 0.1 and 0.2 add to exactly
     * 0.3; an empty list gives zero.
     */
    static BigDecimal amt(List<Deal> deals) {
        BigDecimal s = BigDecimal.ZERO;
        for (Deal d : deals) {
            s = s.add(BigDecimal.valueOf(d.amt));
        }
        return s;
    }

    /**
     * Sums n over the deals; an empty list gives 0.
     */
    static int units(List<Deal> deals) {
        return deals.stream().mapToInt(d -> d.n).sum();
    }
}
