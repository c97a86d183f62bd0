/* Part of the stub report server (see StubServer): the endpoints of the 供货 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * getProjectSupply: the supply batches (gonghuo-supply.json) of the caller's scope, planned or
 * supplied in the month or year asked for, summed by month, by area / project / building, by
 * property type, by unit size and listed by area.
 */
class GonghuoApi {

    /** One supply batch (a building or a lot) of a project: its plans and its supply. */
    static class Batch {
        String id;
        String p;
        /** building or lot */
        String b;
        /** property type */
        String pt;
        int n;
        double sqm;
        double amt;
        /** the month of the optimised plan, of the mid-year plan and of the adjusted (current) plan, yyyy-MM */
        String opt;
        String mid;
        String plan;
        /** the day it was supplied; empty while it is not */
        String d;
        /** built by the group itself, not with a partner */
        boolean self;

        boolean supplied() {
            return d != null && !d.isEmpty();
        }

        String suppliedMonth() {
            return supplied() ? d.substring(0, 7) : "";
        }

        BigDecimal amount() {
            return BigDecimal.valueOf(amt);
        }

        BigDecimal area() {
            return BigDecimal.valueOf(sqm);
        }
    }

    static final List<String> TYPES = List.of("住宅", "别墅", "商铺", "车位");
    static final String[] SEGMENTS = {"90㎡以下", "90-120㎡", "120-144㎡", "144㎡以上"};

    static List<Batch> batches;

    static void register(StubServer server) throws IOException {
        batches = server.data().list("gonghuo-supply.json", Batch.class);
        server.on("api/sm/getProjectSupply", GonghuoApi::supply);
    }

    static Map<String, Object> supply(Req req) throws ApiError {
        Req.Scope scope = req.scope(false);
        Periods.Span period = Periods.monthOrYear(req);
        int year = period.from.getYear();
        String from = YearMonth.from(period.from).toString(), to = YearMonth.from(period.to).toString();
        Predicate<String> inPeriod = m -> m.compareTo(from) >= 0 && m.compareTo(to) <= 0;
        List<Batch> mine = batches.stream().filter(b -> scope.has(b.p)).collect(Collectors.toList());
        List<Batch> supplied = mine.stream().filter(b -> inPeriod.test(b.suppliedMonth())).collect(Collectors.toList());
        List<Batch> planned = mine.stream().filter(b -> inPeriod.test(b.plan)).collect(Collectors.toList());

        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal actualAmt = sum(supplied, Batch::amount), actualSqm = sum(supplied, Batch::area);
        BigDecimal planAmt = sum(planned, Batch::amount), planSqm = sum(planned, Batch::area);
        m.put("actualAmt", actualAmt);
        m.put("actualArea", actualSqm.setScale(0, RoundingMode.HALF_UP).intValue());
        m.put("actualAvgPrice", avgPrice(actualAmt, actualSqm));
        m.put("planAmt", planAmt);
        m.put("planArea", planSqm.setScale(0, RoundingMode.HALF_UP).intValue());
        m.put("planAvgPrice", avgPrice(planAmt, planSqm));
        m.put("supplyPlanYear", byMonth(mine, year));
        m.put("supplyPlanArea", byRow(req.data, scope, mine, inPeriod));
        m.put("supplyYtList", shares(supplied, b -> b.pt, TYPES));
        m.put("areaSegment", shares(supplied, GonghuoApi::segment, List.of(SEGMENTS)));
        m.put("productNjList", shares(mine.stream().filter(b -> b.suppliedMonth().startsWith(year + "-"))
                .collect(Collectors.toList()), b -> b.pt, TYPES));
        m.put("supplyAreaDetails", details(req.data, supplied));
        m.put("supplyProjectDetails", supplied.stream().map(b -> batchRow(req.data, b)).collect(Collectors.toList()));
        return m;
    }

    /** The unit-size segment of a batch: floor area per unit. */
    static String segment(Batch b) {
        double unit = b.sqm / b.n;
        return unit < 90 ? SEGMENTS[0] : unit < 120 ? SEGMENTS[1] : unit < 144 ? SEGMENTS[2] : SEGMENTS[3];
    }

    /** The twelve months of the year (none when the scope has no batch in that year). */
    static List<Map<String, Object>> byMonth(List<Batch> mine, int year) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String y = String.format("%04d-", year);
        boolean any = mine.stream().anyMatch(b -> b.opt.startsWith(y) || b.mid.startsWith(y)
                || b.plan.startsWith(y) || b.suppliedMonth().startsWith(y));
        if (!any) {
            return rows;
        }
        for (int month = 1; month <= 12; month++) {
            String ym = YearMonth.of(year, month).toString();
            rows.add(plan(ym, String.valueOf(month), mine, ym::equals));
        }
        return rows;
    }

    /** The period's rows by area, project or building of the scope; rows with nothing are left out. */
    static List<Map<String, Object>> byRow(Data data, Req.Scope scope, List<Batch> mine, Predicate<String> inPeriod) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (scope.level != Req.Level.PART) {
            for (Data.Group g : data.groups(scope.projects, scope.level == Req.Level.AREA)) {
                List<Batch> bs = mine.stream().filter(b -> g.has(b.p)).collect(Collectors.toList());
                rows.add(plan(g.code, g.name, bs, inPeriod));
            }
        } else {
            for (Batch b : mine) {
                rows.add(plan(b.id, b.b, List.of(b), inPeriod));
            }
        }
        rows.removeIf(r -> r.entrySet().stream().allMatch(e -> !(e.getValue() instanceof BigDecimal)
                || ((BigDecimal) e.getValue()).signum() == 0));
        return rows;
    }

    /**
     * One SupplyPlan row: the amounts planned in the months that match (by each plan), and the
     * amounts supplied then: on time (not after the adjusted plan's month) or late, and by the
     * group's own projects.
     */
    static Map<String, Object> plan(String code, String name, List<Batch> bs, Predicate<String> in) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemCode", code);
        r.put("itemName", name);
        r.put("optPlanAmt", sum(bs, b -> in.test(b.opt) ? b.amount() : BigDecimal.ZERO));
        r.put("modifyPlanMidYearAmt", sum(bs, b -> in.test(b.mid) ? b.amount() : BigDecimal.ZERO));
        r.put("modifyPlanAmt", sum(bs, b -> in.test(b.plan) ? b.amount() : BigDecimal.ZERO));
        r.put("normalAmt", sum(bs, b -> in.test(b.suppliedMonth()) && b.suppliedMonth().compareTo(b.plan) <= 0
                ? b.amount() : BigDecimal.ZERO));
        r.put("delayAmt", sum(bs, b -> in.test(b.suppliedMonth()) && b.suppliedMonth().compareTo(b.plan) > 0
                ? b.amount() : BigDecimal.ZERO));
        r.put("summaryAmt", sum(bs, b -> in.test(b.suppliedMonth()) && b.self ? b.amount() : BigDecimal.ZERO));
        return r;
    }

    /** SupplyType rows: the supplied amount of each key (in the given order) and its share in percent. */
    static List<Map<String, Object>> shares(List<Batch> bs, Function<Batch, String> key, List<String> order) {
        BigDecimal total = sum(bs, Batch::amount);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String k : order) {
            BigDecimal amount = sum(bs, b -> k.equals(key.apply(b)) ? b.amount() : BigDecimal.ZERO);
            if (amount.signum() == 0) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("type", k);
            r.put("amount", amount);
            r.put("rate", amount.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString());
            rows.add(r);
        }
        return rows;
    }

    /** SupplyArea rows: each area with the batches supplied in the period as its children. */
    static List<Map<String, Object>> details(Data data, List<Batch> supplied) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Area a : data.areas) {
            List<Batch> bs = supplied.stream().filter(b -> a.areaCode.equals(data.project(b.p).areaCode)).collect(Collectors.toList());
            if (bs.isEmpty()) {
                continue;
            }
            BigDecimal amt = sum(bs, Batch::amount), sqm = sum(bs, Batch::area);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("itemName", a.areaName);
            r.put("amount", amt);
            r.put("avgPrice", avgPrice(amt, sqm));
            r.put("area", sqm.setScale(0, RoundingMode.HALF_UP).toPlainString());
            r.put("projects", bs.stream().map(b -> batchRow(data, b)).collect(Collectors.toList()));
            rows.add(r);
        }
        return rows;
    }

    static Map<String, Object> batchRow(Data data, Batch b) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemName", data.project(b.p).projectName + " " + b.b);
        r.put("date", b.d);
        r.put("type", b.pt);
        r.put("amount", b.amount());
        r.put("avgPrice", avgPrice(b.amount(), b.area()));
        return r;
    }

    static BigDecimal sum(List<Batch> bs, Function<Batch, BigDecimal> f) {
        return bs.stream().map(f).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** 元 per square metre of an amount in 万元; 0 without an area. */
    static BigDecimal avgPrice(BigDecimal amt, BigDecimal sqm) {
        return sqm.signum() == 0 ? BigDecimal.ZERO
                : amt.multiply(BigDecimal.valueOf(10000)).divide(sqm, 2, RoundingMode.HALF_UP);
    }
}
