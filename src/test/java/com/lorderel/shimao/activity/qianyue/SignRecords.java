package com.lorderel.shimao.activity.qianyue;

import com.lorderel.shimao.support.StubData;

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

    public static final List<Deal> DEALS = StubData.list("deals.json", Deal.class);
    public static final List<Quota> QUOTAS = StubData.list("quotas.json", Quota.class);
    public static final List<Plan> PLANS = StubData.list("qianyue-plans.json", Plan.class);
    public static final List<Contract> CONTRACTS = StubData.list("qianyue-contracts.json", Contract.class);

    private SignRecords() {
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
}
