/* Part of the stub report server (see StubServer): the endpoints of the 签约 reports. */
package server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class QianyueApi {

    /** A project's marketing quota of contracts for a month (qianyue-plans.json). */
    static class Plan {
        String p;
        String month;
        double mkt;
    }

    /** A contract that was not signed online or not sold normally (qianyue-contracts.json). */
    static class Contract {
        String d;
        String p;
        String c;
        double amt;
        String mode;
        String st;
    }

    /** The net profit rates of a project's sales of one property type (qianyue-profit.json). */
    static class Profit {
        String p;
        String pt;
        double rate;
        double plan;
    }

    /** The sign mode of a contract that qianyue-contracts.json does not list. */
    static final String ONLINE = "hg";
    /** The sale type of a contract that qianyue-contracts.json does not list. */
    static final String NORMAL = "正常销售";

    /** The records of the data folder that only the 签约 and 入账 reports read. */
    static class Extra {
        final List<Plan> plans;
        final Map<String, Contract> contracts = new HashMap<>();
        final Map<String, Profit> profits = new HashMap<>();

        Extra(Data data) throws IOException {
            plans = list(data, "qianyue-plans.json", Plan.class);
            for (Contract c : list(data, "qianyue-contracts.json", Contract.class)) {
                contracts.put(key(c.d, c.p, c.c, c.amt), c);
            }
            for (Profit r : list(data, "qianyue-profit.json", Profit.class)) {
                profits.put(r.p + "|" + r.pt, r);
            }
        }

        private static <T> List<T> list(Data data, String name, Class<T> cls) throws IOException {
            return new File(data.dir(), name).exists() ? data.list(name, cls) : new ArrayList<>();
        }

        static String key(String d, String p, String c, double amt) {
            return d + "|" + p + "|" + c + "|" + BigDecimal.valueOf(amt).stripTrailingZeros().toPlainString();
        }

        String mode(Data.Deal d) {
            Contract c = contracts.get(key(d.d, d.p, d.c, d.amt));
            return c == null ? ONLINE : c.mode;
        }

        String saleType(Data.Deal d) {
            Contract c = contracts.get(key(d.d, d.p, d.c, d.amt));
            return c == null ? NORMAL : c.st;
        }

        /** The net profit rate (%) of a record's property type in its project; plan: the planned one. */
        double rate(Data.Deal d, boolean plan) {
            Profit r = profits.get(d.p + "|" + d.pt);
            return r == null ? 0 : plan ? r.plan : r.rate;
        }

        double mkt(List<Data.Project> ps, String fromMonth, String toMonth) {
            return plans.stream().filter(q -> ps.stream().anyMatch(p -> p.projectCode.equals(q.p))
                    && q.month.compareTo(fromMonth) >= 0 && q.month.compareTo(toMonth) <= 0)
                    .mapToDouble(q -> q.mkt).sum();
        }
    }

    static void register(StubServer server) throws IOException {
        Extra extra = new Extra(server.data());
        server.on("api/sm/getProjectContract", req -> contract(req, extra));
    }

    /**
     * The contracts (sign records) of the projects in scope for the period. Summary: signAmt,
     * quotaAmt (the operating quota, quotas.json sign), quotaArea (signed m², whole), and the
     * contracts that are still pending: subscriptions of the period neither signed nor checked out
     * by its end (unRptPerfTotalAmt, and unRptPerformance by property type). mktQuotaList: a row
     * per area or project (see Req.byArea; one with neither quota nor contracts is left out) with its
     * marketing quota (qianyue-plans.json), operating quota, the rates reached, and the contracts
     * split by sign mode (hg online, qb backfilled, offLine; qianyue-contracts.json);
     * yearQuotaList: the same for the twelve months of the period's year over the whole scope
     * (none when the year has neither quotas nor contracts). saleInfoList / saleYearList: the net
     * profit rates of the contracts (qianyue-profit.json: actual, planned and their difference,
     * weighted by amount) per row and per month. saleChannelList, productTypeList, saleTypeList:
     * the contracts by channel, property type and sale type, the largest first. adviserList: the
     * contracts of each consultant of the projects who signed any, the largest first.
     */
    static Map<String, Object> contract(Req req, Extra x) throws ApiError {
        List<Data.Project> ps = req.narrowed();
        Periods.Span per = Periods.yearOrMonth(req);
        List<Data.Deal> signs = req.data.deals("sign", ps, per.from, per.to);
        String fromMonth = YearMonth.from(per.from).toString();
        String toMonth = YearMonth.from(per.to).toString();
        double quota = req.data.quota(ps, fromMonth, toMonth, q -> q.sign);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signAmt", Req.money(HomeApi.sum(signs)));
        m.put("quotaAmt", Req.money(quota));
        m.put("quotaArea", (int) Math.round(HomeApi.sum(signs, d -> d.sqm)));

        List<Data.Deal> pending = pending(req, ps, per);
        m.put("unRptPerfTotalAmt", Req.money(HomeApi.sum(pending)));
        List<Map<String, Object>> unRpt = new ArrayList<>();
        for (Map.Entry<String, List<Data.Deal>> g : group(pending, d -> d.pt).entrySet()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("perfTypeCode", g.getKey());
            r.put("perfTypeName", g.getKey());
            r.put("amt", Req.money(HomeApi.sum(g.getValue())));
            r.put("rate", HomeApi.percent(HomeApi.sum(g.getValue()), HomeApi.sum(pending)));
            r.put("area", (int) Math.round(HomeApi.sum(g.getValue(), d -> d.sqm)));
            unRpt.add(r);
        }
        m.put("unRptPerformance", unRpt);

        List<Map<String, Object>> mkt = new ArrayList<>();
        List<Map<String, Object>> sale = new ArrayList<>();
        for (Data.Group it : req.data.groups(ps, req.byArea())) {
            List<Data.Deal> own = signs.stream().filter(d -> it.projects.stream()
                    .anyMatch(p -> p.projectCode.equals(d.p))).collect(Collectors.toList());
            Map<String, Object> row = quotaRow(req, x, it.projects, own, fromMonth, toMonth);
            if (own.isEmpty() && empty(row)) {
                continue;
            }
            row.put("itemCode", it.code);
            row.put("itemName", it.name);
            row.put("monthNum", String.valueOf(per.from.getMonthValue()));
            mkt.add(row);
            sale.add(profitRow(x, it.code, it.name, own));
        }
        m.put("mktQuotaList", mkt);
        m.put("saleInfoList", sale);

        List<Map<String, Object>> yearRows = new ArrayList<>();
        List<Map<String, Object>> saleYear = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            YearMonth ym = YearMonth.of(per.from.getYear(), month);
            List<Data.Deal> own = req.data.deals("sign", ps, ym.atDay(1), ym.atEndOfMonth());
            Map<String, Object> row = quotaRow(req, x, ps, own, ym.toString(), ym.toString());
            row.put("itemCode", ym.toString());
            row.put("itemName", month + "月");
            row.put("monthNum", String.valueOf(month));
            yearRows.add(row);
            saleYear.add(profitRow(x, ym.toString(), String.valueOf(month), own));
        }
        if (yearRows.stream().allMatch(QianyueApi::empty)) {
            yearRows.clear();
            saleYear.clear();
        }
        m.put("yearQuotaList", yearRows);
        m.put("saleYearList", saleYear);

        double total = HomeApi.sum(signs);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Map.Entry<String, List<Data.Deal>> g : group(signs, d -> d.ch).entrySet()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("saleChannelName", g.getKey());
            r.put("amt", Req.money(HomeApi.sum(g.getValue())));
            r.put("area", Req.money(HomeApi.sum(g.getValue(), d -> d.sqm)));
            channels.add(r);
        }
        m.put("saleChannelList", channels);

        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<String, List<Data.Deal>> g : group(signs, d -> d.pt).entrySet()) {
            double amt = HomeApi.sum(g.getValue());
            double sqm = HomeApi.sum(g.getValue(), d -> d.sqm);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("productCode", g.getKey());
            r.put("productType", g.getKey());
            r.put("amt", Req.money(amt));
            r.put("rate", HomeApi.percent(amt, total));
            r.put("avgPrice", avgPrice(amt, sqm));
            r.put("area", Req.money(sqm));
            types.add(r);
        }
        m.put("productTypeList", types);

        List<Map<String, Object>> saleTypes = new ArrayList<>();
        for (Map.Entry<String, List<Data.Deal>> g : group(signs, x::saleType).entrySet()) {
            double amt = HomeApi.sum(g.getValue());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("productType", g.getKey());
            r.put("amt", Req.money(amt));
            r.put("area", Req.money(HomeApi.sum(g.getValue(), d -> d.sqm)));
            r.put("rate", HomeApi.percent(amt, total));
            saleTypes.add(r);
        }
        m.put("saleTypeList", saleTypes);

        List<Map<String, Object>> advisers = new ArrayList<>();
        for (Data.Project p : ps) {
            for (String c : p.consultants) {
                List<Data.Deal> own = signs.stream().filter(d -> d.p.equals(p.projectCode) && c.equals(d.c))
                        .collect(Collectors.toList());
                if (own.isEmpty()) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("advisorName", c);
                r.put("actualAmt", Req.money(HomeApi.sum(own)));
                r.put("area", Req.money(HomeApi.sum(own, d -> d.sqm)));
                r.put("rate", HomeApi.percent(HomeApi.sum(own), total));
                advisers.add(r);
            }
        }
        advisers.sort(Comparator.comparing((Map<String, Object> r) -> (BigDecimal) r.get("actualAmt")).reversed());
        m.put("adviserList", advisers);
        return m;
    }

    /**
     * Subscriptions of the period that were neither signed nor checked out by its end (the same
     * unit: project, consultant, amount and floor area).
     */
    static List<Data.Deal> pending(Req req, List<Data.Project> ps, Periods.Span per) {
        List<Data.Deal> closed = new ArrayList<>(req.data.deals("sign", ps, d -> !d.date().isAfter(per.to)));
        closed.addAll(req.data.deals("checkout", ps, d -> !d.date().isAfter(per.to)));
        return req.data.deals("subscribe", ps, per.from, per.to).stream()
                .filter(s -> closed.stream().noneMatch(c -> c.p.equals(s.p) && c.c.equals(s.c)
                        && c.amt == s.amt && c.sqm == s.sqm))
                .collect(Collectors.toList());
    }

    /** A row of mktQuotaList / yearQuotaList over the given projects, contracts and months. */
    static Map<String, Object> quotaRow(Req req, Extra x, List<Data.Project> ps, List<Data.Deal> signs,
                                        String fromMonth, String toMonth) {
        double mkt = x.mkt(ps, fromMonth, toMonth);
        double opt = req.data.quota(ps, fromMonth, toMonth, q -> q.sign);
        double signed = HomeApi.sum(signs);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("mktQuotaAmt", Req.money(mkt));
        r.put("mktQuotaRate", HomeApi.percent(signed, mkt));
        r.put("optQuotaAmt", Req.money(opt));
        r.put("optQuotaRate", HomeApi.rate(signed, opt));
        for (String mode : new String[]{"hg", "qb", "offLine"}) {
            List<Data.Deal> own = signs.stream().filter(d -> mode.equals(x.mode(d))).collect(Collectors.toList());
            double amt = HomeApi.sum(own);
            int area = (int) Math.round(HomeApi.sum(own, d -> d.sqm));
            r.put(mode + "Amount", Req.money(amt));
            r.put(mode + "Area", area);
            r.put(mode + "AvgPrice", avgPrice(amt, area));
        }
        return r;
    }

    /** Whether a quota row has neither quota nor contracts. */
    static boolean empty(Map<String, Object> row) {
        return ((BigDecimal) row.get("mktQuotaAmt")).signum() == 0 && ((BigDecimal) row.get("optQuotaAmt")).signum() == 0
                && ((BigDecimal) row.get("hgAmount")).signum() == 0 && ((BigDecimal) row.get("qbAmount")).signum() == 0
                && ((BigDecimal) row.get("offLineAmount")).signum() == 0;
    }

    /** A row of saleInfoList / saleYearList: the net profit rates of the contracts. */
    static Map<String, Object> profitRow(Extra x, String code, String name, List<Data.Deal> signs) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemCode", code);
        r.put("itemName", name);
        BigDecimal actual = rate(x, signs, false);
        BigDecimal plan = rate(x, signs, true);
        r.put("ljsjjllAmt", actual);
        r.put("jhxsjllAmt", plan);
        r.put("xsjllzfAmt", actual.subtract(plan));
        return r;
    }

    /** The amount-weighted net profit rate (%) of records, two decimals; 0 without records. */
    static BigDecimal rate(Extra x, List<Data.Deal> deals, boolean plan) {
        double amt = HomeApi.sum(deals);
        return Req.money(amt == 0 ? 0 : HomeApi.sum(deals, d -> d.amt * x.rate(d, plan)) / amt);
    }

    /** 元 per m²: amount in 万元 times 10000 over the area, whole; 0 without area. */
    static BigDecimal avgPrice(double amt, double sqm) {
        return sqm == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(amt * 10000 / sqm).setScale(0, RoundingMode.HALF_UP);
    }

    /** Records grouped by a key, the group with the largest amount first. */
    static Map<String, List<Data.Deal>> group(List<Data.Deal> deals, java.util.function.Function<Data.Deal, String> key) {
        Map<String, List<Data.Deal>> g = new HashMap<>();
        for (Data.Deal d : deals) {
            g.computeIfAbsent(key.apply(d), k -> new ArrayList<>()).add(d);
        }
        Map<String, List<Data.Deal>> sorted = new LinkedHashMap<>();
        g.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, List<Data.Deal>> e) -> -HomeApi.sum(e.getValue()))
                        .thenComparing(Map.Entry::getKey))
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }
}
