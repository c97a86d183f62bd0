/* Part of the stub report server (see StubServer): the endpoints of the 阶段报 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class JieduanbaoApi {
    /** Payment types paid at once (现金); the others are loans (按揭). */
    static final String CASH = "一次性付款";

    /** A supply batch of a project (gonghuo-supply.json, read here for its value, area and dates). */
    static class Batch {
        String p;
        double amt;
        double sqm;
        /** the month it is planned in, yyyy-MM */
        String plan;
        /** the day it was supplied; empty while it is not */
        String d;

        boolean suppliedBy(LocalDate day) {
            return d != null && !d.isEmpty() && !LocalDate.parse(d).isAfter(day);
        }
    }

    static void register(StubServer server) throws IOException {
        List<Batch> batches = server.data().list("gonghuo-supply.json", Batch.class);
        server.on("api/sm/getDailyRportForGroup", req -> period(req, batches, Periods.day(req.required("date")), 0, true));
        server.on("api/sm/getWeekRportForGroup", req -> period(req, batches, Periods.weekStart(req.required("weekNum")), 6, true));
        server.on("api/sm/getMonthRportForGroup", req -> month(req, batches, Periods.month(req.required("month")), true));
        server.on("api/sm/getDailyRportForArea", req -> period(req, batches, Periods.day(req.required("date")), 0, false));
        server.on("api/sm/getWeekRportForArea", req -> period(req, batches, Periods.weekStart(req.required("weekNum")), 6, false));
        server.on("api/sm/getMonthRportForArea", req -> month(req, batches, Periods.month(req.required("month")), false));
    }

    /**
     * The day's (or the ISO week's) report of the user's projects: contracts and payments, and per
     * project that had any record in the period its subscriptions, contracts, refunds (check-outs)
     * and supply (batches supplied), and its payments split into cash (一次性付款) and loans, with
     * its refunds. For the group (byArea) the projects are rows of their areas with the areas'
     * sums; else a flat list of projects.
     */
    static Map<String, Object> period(Req req, List<Batch> batches, LocalDate from, int days, boolean byArea) throws ApiError {
        LocalDate to = from.plusDays(days);
        List<Data.Project> ps = req.projects();
        Map<String, Map<String, Object>> sign = new LinkedHashMap<>(), recv = new LinkedHashMap<>();
        for (Data.Project p : ps) {
            List<Data.Project> one = List.of(p);
            List<Data.Deal> subs = req.data.deals("subscribe", one, from, to);
            List<Data.Deal> signs = req.data.deals("sign", one, from, to);
            List<Data.Deal> refunds = req.data.deals("checkout", one, from, to);
            List<Data.Deal> pays = req.data.deals("payment", one, from, to);
            List<Batch> supplied = batches.stream().filter(b -> b.p.equals(p.projectCode) && b.suppliedBy(to) && !b.suppliedBy(from.minusDays(1)))
                    .collect(Collectors.toList());
            if (!subs.isEmpty() || !signs.isEmpty() || !refunds.isEmpty() || !supplied.isEmpty()) {
                Map<String, Object> r = item(p);
                r.put("subscribeAmt", Req.money(HomeApi.sum(subs)));
                r.put("signAmt", Req.money(HomeApi.sum(signs)));
                r.put("untreadAmt", Req.money(HomeApi.sum(refunds)));
                r.put("supplyAmt", Req.money(supplied.stream().mapToDouble(b -> b.amt).sum()));
                sign.put(p.projectCode, r);
            }
            if (!pays.isEmpty() || !refunds.isEmpty()) {
                Map<String, Object> r = item(p);
                r.put("recvAmt", Req.money(HomeApi.sum(pays)));
                r.put("cashAmt", Req.money(HomeApi.sum(pays, d -> CASH.equals(d.pay) ? d.amt : 0)));
                r.put("mortgageAmt", Req.money(HomeApi.sum(pays, d -> CASH.equals(d.pay) ? 0 : d.amt)));
                r.put("untreadAmt", Req.money(HomeApi.sum(refunds)));
                recv.put(p.projectCode, r);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signAmt", Req.money(HomeApi.sum(req.data.deals("sign", ps, from, to))));
        m.put("recvAmt", Req.money(HomeApi.sum(req.data.deals("payment", ps, from, to))));
        if (byArea) {
            m.put("signInfoList", areas(req, ps, sign, "itemCode", "itemName",
                    "subscribeAmt", "signAmt", "untreadAmt", "supplyAmt"));
            m.put("recvInfoAreaList", areas(req, ps, recv, "areaCode", "areaName",
                    "recvAmt", "cashAmt", "mortgageAmt", "untreadAmt"));
        } else {
            m.put("signInfoList", new ArrayList<>(sign.values()));
            m.put("recvInfoAreaList", new ArrayList<>(recv.values()));
        }
        return m;
    }

    /** The areas that have rows, each with the sums of the given fields and its rows as projectList. */
    private static List<Map<String, Object>> areas(Req req, List<Data.Project> ps, Map<String, Map<String, Object>> rows,
                                                   String codeKey, String nameKey, String... sums) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Group g : req.data.groups(ps, true)) {
            List<Map<String, Object>> children = g.projects.stream()
                    .map(p -> rows.get(p.projectCode)).filter(r -> r != null).collect(Collectors.toList());
            if (children.isEmpty()) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put(codeKey, g.code);
            r.put(nameKey, g.name);
            for (String key : sums) {
                r.put(key, children.stream().map(c -> (BigDecimal) c.get(key)).reduce(BigDecimal.ZERO, BigDecimal::add));
            }
            r.put("projectList", children);
            list.add(r);
        }
        return list;
    }

    /**
     * The month's report of the user's projects, every project a row, from 1 January to the end of
     * the month (year to date): contracts against the year's contract quotas and payments against
     * the year's payment quotas (rates in percent), subscriptions, refunds; and for the full-screen
     * table the supply (出货: supplied in the month, in the year to date; 预计下月: planned for the
     * next month; 未开盘: planned up to the month but not supplied; 待供货源: planned for the rest
     * of the year, not supplied), 累计未售 (value supplied less subscriptions plus check-outs up
     * to the month's end, as the stock report counts it; at adjusted prices: the area left at the
     * average contract price per m² up to then; its share of the value supplied) and 认购未签 (all
     * subscriptions less all contracts up to the month's end). The group (byArea) gets the areas'
     * sums as signAreaList and recvInfoAreaList rows, and the projects flat in signProjectList.
     */
    static Map<String, Object> month(Req req, List<Batch> batches, YearMonth ym, boolean byArea) throws ApiError {
        List<Data.Project> ps = req.projects();
        LocalDate yearFrom = ym.atDay(1).withDayOfYear(1), monthFrom = ym.atDay(1), monthTo = ym.atEndOfMonth();
        String y = String.valueOf(ym.getYear()), thisMonth = ym.toString(), nextMonth = ym.plusMonths(1).toString();
        List<Map<String, Object>> signRows = new ArrayList<>(), recvRows = new ArrayList<>();
        for (Data.Project p : ps) {
            List<Data.Project> one = List.of(p);
            List<Batch> own = batches.stream().filter(b -> b.p.equals(p.projectCode)).collect(Collectors.toList());
            List<Batch> open = own.stream().filter(b -> !b.suppliedBy(monthTo)).collect(Collectors.toList());
            double signQuota = req.data.quota(one, y + "-01", y + "-12", q -> q.sign);
            double payQuota = req.data.quota(one, y + "-01", y + "-12", q -> q.payment);
            double signYtd = sum(req, "sign", one, yearFrom, monthTo);
            Predicate<Data.Deal> upTo = d -> !d.date().isAfter(monthTo);
            List<Data.Deal> signedAll = req.data.deals("sign", one, upTo);
            List<Data.Deal> subscribedAll = req.data.deals("subscribe", one, upTo);
            List<Data.Deal> refundedAll = req.data.deals("checkout", one, upTo);
            double supplied = sum(own, b -> b.suppliedBy(monthTo), b -> b.amt);
            double unsold = supplied - HomeApi.sum(subscribedAll) + HomeApi.sum(refundedAll);
            double unsoldSqm = sum(own, b -> b.suppliedBy(monthTo), b -> b.sqm)
                    - HomeApi.sum(subscribedAll, d -> d.sqm) + HomeApi.sum(refundedAll, d -> d.sqm);
            double signedSqm = HomeApi.sum(signedAll, d -> d.sqm);
            double price = signedSqm == 0 ? 0 : HomeApi.sum(signedAll) / signedSqm;

            Map<String, Object> s = new LinkedHashMap<>();
            s.put("areaCode", p.areaCode);
            s.put("areaName", req.data.area(p.areaCode).areaName);
            s.put("itemCode", p.projectCode);
            s.put("itemName", p.projectName);
            s.put("quotaAmt", Req.money(signQuota));
            s.put("hgAmt", Req.money(sum(own, b -> b.suppliedBy(monthTo) && !b.suppliedBy(monthFrom.minusDays(1)), b -> b.amt)));
            s.put("qbAmt", Req.money(sum(own, b -> b.suppliedBy(monthTo) && !b.suppliedBy(yearFrom.minusDays(1)), b -> b.amt)));
            s.put("qtAmt", Req.money(sum(open, b -> nextMonth.equals(b.plan), b -> b.amt)));
            s.put("signTotalAmt", Req.money(signYtd));
            s.put("signSum", Req.money(signYtd));
            s.put("signRate", rate1(signYtd, signQuota));
            s.put("sign2Amt", Req.money(sum(req, "sign", one, monthFrom.minusMonths(1), monthFrom.minusDays(1))));
            s.put("sign3Amt", Req.money(signYtd));
            s.put("sign1Amt", Req.money(sum(req, "sign", one, monthFrom, monthTo)));
            s.put("subscribe1Amt", Req.money(sum(req, "subscribe", one, monthFrom, monthTo)));
            s.put("subscribe2Amt", Req.money(sum(req, "subscribe", one, monthTo.minusDays(27), monthTo)));
            s.put("subscribeSum", Req.money(sum(req, "subscribe", one, yearFrom, monthTo)));
            s.put("stockAmt", Req.money(sum(open, b -> b.plan.compareTo(thisMonth) <= 0, b -> b.amt)));
            s.put("supplyAmt", Req.money(sum(open, b -> b.plan.compareTo(thisMonth) > 0
                    && b.plan.compareTo(y + "-12") <= 0, b -> b.amt)));
            s.put("untread1Amt", Req.money(unsold));
            s.put("untread2Amt", Req.money(unsoldSqm * price));
            s.put("untreadRate", rate1(unsold, supplied));
            s.put("rgwzqAmt", Req.money(HomeApi.sum(subscribedAll) - HomeApi.sum(signedAll)));
            signRows.add(s);

            double recvYtd = sum(req, "payment", one, yearFrom, monthTo);
            Map<String, Object> r = item(p);
            r.put("receivedQuotaAmt", Req.money(payQuota));
            r.put("recvAmt", Req.money(recvYtd));
            r.put("receivedRate", payQuota == 0 ? 0 : HomeApi.percent(recvYtd, payQuota));
            r.put("untreadAmt", Req.money(sum(req, "checkout", one, yearFrom, monthTo)));
            recvRows.add(r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signAmt", Req.money(sum(req, "sign", ps, yearFrom, monthTo)));
        m.put("recvAmt", Req.money(sum(req, "payment", ps, yearFrom, monthTo)));
        if (byArea) {
            List<Map<String, Object>> signAreas = new ArrayList<>(), recvAreas = new ArrayList<>();
            for (Data.Area a : req.data.areasOf(ps)) {
                List<Map<String, Object>> sIn = signRows.stream().filter(s -> a.areaCode.equals(s.get("areaCode")))
                        .collect(Collectors.toList());
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("areaCode", a.areaCode);
                s.put("areaName", a.areaName);
                for (String key : new String[]{"quotaAmt", "hgAmt", "qbAmt", "qtAmt", "signTotalAmt", "signSum",
                        "sign2Amt", "sign3Amt", "sign1Amt", "subscribe1Amt", "subscribe2Amt", "subscribeSum",
                        "stockAmt", "supplyAmt", "untread1Amt", "untread2Amt", "rgwzqAmt"}) {
                    s.put(key, total(sIn, key));
                }
                s.put("signRate", rate1(((BigDecimal) s.get("signTotalAmt")).doubleValue(), ((BigDecimal) s.get("quotaAmt")).doubleValue()));
                s.put("untreadRate", rate1(total(sIn, "untread1Amt").doubleValue(), suppliedOf(batches, sIn, monthTo)));
                signAreas.add(s);

                List<Map<String, Object>> rIn = recvRows.stream().filter(r -> sIn.stream()
                        .anyMatch(x -> x.get("itemCode").equals(r.get("itemCode")))).collect(Collectors.toList());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("areaCode", a.areaCode);
                r.put("areaName", a.areaName);
                r.put("receivedQuotaAmt", total(rIn, "receivedQuotaAmt"));
                r.put("recvAmt", total(rIn, "recvAmt"));
                r.put("receivedRate", rate1(((BigDecimal) r.get("recvAmt")).doubleValue(), ((BigDecimal) r.get("receivedQuotaAmt")).doubleValue()));
                r.put("untreadAmt", total(rIn, "untreadAmt"));
                r.put("projectList", rIn);
                recvAreas.add(r);
            }
            m.put("signAreaList", signAreas);
            m.put("signProjectList", signRows);
            m.put("recvInfoAreaList", recvAreas);
        } else {
            m.put("signProjectList", signRows);
            m.put("recvInfoAreaList", recvRows);
        }
        return m;
    }

    private static Map<String, Object> item(Data.Project p) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemCode", p.projectCode);
        r.put("itemName", p.projectName);
        return r;
    }

    private static double sum(Req req, String kind, List<Data.Project> ps, LocalDate from, LocalDate to) {
        return HomeApi.sum(req.data.deals(kind, ps, from, to));
    }

    private static double sum(List<Batch> batches, Predicate<Batch> which, java.util.function.ToDoubleFunction<Batch> f) {
        return batches.stream().filter(which).mapToDouble(f).sum();
    }

    private static double suppliedOf(List<Batch> batches, List<Map<String, Object>> rows, LocalDate to) {
        return sum(batches, b -> rows.stream().anyMatch(r -> b.p.equals(r.get("itemCode"))) && b.suppliedBy(to), b -> b.amt);
    }

    private static BigDecimal total(List<Map<String, Object>> rows, String key) {
        return rows.stream().map(r -> (BigDecimal) r.get(key)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** part / whole in percent with one decimal ("0.0" when whole is 0). */
    static String rate1(double part, double whole) {
        return whole == 0 ? "0.0" : BigDecimal.valueOf(part * 100 / whole).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
