/* Part of the stub report server (see StubServer): the endpoints of the 回款 reports. */
package server;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import server.RengouApi.Scope;

class HuikuanApi {
    /** The payment type of a payment in full; the other types are mortgages (按揭). */
    static final String CASH = "一次性付款";
    /** The payment type of a contract that has no payment yet. */
    static final String NONE = "未付款";

    static void register(StubServer server) {
        Links links = new Links(server.data());
        server.on("api/sm/getProjectBackmoney", req -> backmoney(req, links));
    }

    /**
     * Which contract (sign) each payment belongs to: the one of the same project, consultant and
     * area, signed on or before the payment, the earliest whose amount the payments so far leave
     * room for.
     */
    static class Links {
        final Map<Data.Deal, List<Data.Deal>> payments = new IdentityHashMap<>();

        Links(Data data) {
            Function<Data.Deal, String> key = d -> d.p + "|" + d.c + "|" + d.sqm;
            Map<String, List<Data.Deal>> signs = data.deals.stream().filter(d -> d.k.equals("sign"))
                    .sorted(Comparator.comparing(d -> d.d))
                    .collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
            signs.values().forEach(l -> l.forEach(s -> payments.put(s, new ArrayList<>())));
            data.deals.stream().filter(d -> d.k.equals("payment")).sorted(Comparator.comparing(d -> d.d)).forEach(p -> {
                Data.Deal to = null;
                for (Data.Deal s : signs.getOrDefault(key.apply(p), List.of())) {
                    if (s.d.compareTo(p.d) <= 0 && paid(s) + p.amt <= s.amt + 0.05) {
                        to = s;
                        break;
                    }
                }
                if (to != null) {
                    payments.get(to).add(p);
                }
            });
        }

        double paid(Data.Deal sign) {
            return payments.get(sign).stream().mapToDouble(p -> p.amt).sum();
        }

        /** What is still owed on a contract at the end of that day (a few cents of rounding are not). */
        double owedAt(Data.Deal sign, LocalDate day) {
            double owed = sign.amt - payments.get(sign).stream().filter(p -> !p.date().isAfter(day)).mapToDouble(p -> p.amt).sum();
            return owed < 0.05 ? 0 : owed;
        }

        /** The payment type of a contract, from its payments. */
        String type(Data.Deal sign) {
            List<Data.Deal> ps = payments.get(sign);
            return ps.isEmpty() ? NONE : ps.get(0).pay;
        }
    }

    /**
     * The payments (回款) of the scope (see RengouApi.Scope) in the period, as at its last day:
     * paymentAmt, of which cashAmt paid in full (一次性付款) and mortgageAmt by loans; quotaAmt the
     * payment quota of the period's months (quotas.json payment), gdfAmt that of its whole year,
     * rate the payments as whole percent of the quota; receivableAmt what the contracts signed by
     * the period's end still owe then.
     * recPaymentTotal: these figures per area (group) or project; recPaymentYear: per month of
     * the period's year up to its last month (itemName the month number); recPaymentAdviser:
     * the payments of each consultant. receivable: what is owed per area, project or consultant,
     * by days since signing (70, 180, 365, more); receivableYear: the same per month of signing
     * in the period's year; recPaymentType: the same per payment type. recPaymentCash: the
     * payments in full per property type; recPaymentMortgage: the loans per type with their share
     * (whole percent).
     */
    static Map<String, Object> backmoney(Req req, Links links) throws ApiError {
        Scope scope = Scope.of(req);
        Periods.Span per = Periods.monthOrYear(req);
        List<Data.Deal> pays = scope.deals("payment", d -> per.contains(d));
        List<Data.Deal> signs = scope.deals("sign", d -> !d.date().isAfter(per.to));
        String fromMonth = YearMonth.from(per.from).toString(), toMonth = YearMonth.from(per.to).toString();
        int year = per.to.getYear();

        Map<String, Object> m = new LinkedHashMap<>();
        double paid = HomeApi.sum(pays), quota = quota(scope.data, scope.projects, fromMonth, toMonth);
        m.put("paymentAmt", Req.money(paid));
        m.put("quotaAmt", Req.money(quota));
        m.put("gdfAmt", Req.money(quota(scope.data, scope.projects, year + "-01", year + "-12")));
        m.put("receivableAmt", Req.money(signs.stream().mapToDouble(s -> links.owedAt(s, per.to)).sum()));
        m.put("rate", HomeApi.percent(paid, quota));
        m.put("cashAmt", Req.money(HomeApi.sum(RengouApi.filter(pays, HuikuanApi::cash))));
        m.put("mortgageAmt", Req.money(HomeApi.sum(RengouApi.filter(pays, d -> !cash(d)))));

        List<Map<String, Object>> totals = new ArrayList<>();
        for (Data.Group g : scope.data.groups(scope.projects, scope.level == Req.Level.AREA)) {
            addTotal(totals, g.code, g.name, quota(scope.data, g.projects, fromMonth, toMonth),
                    RengouApi.filter(pays, d -> g.has(d.p)));
        }
        m.put("recPaymentTotal", totals);

        List<Map<String, Object>> months = new ArrayList<>();
        for (YearMonth ym : per.monthsOfYear()) {
            addTotal(months, ym.toString(), String.valueOf(ym.getMonthValue()), quota(scope.data, scope.projects, ym.toString(), ym.toString()),
                    scope.deals("payment", d -> YearMonth.from(d.date()).equals(ym)));
        }
        m.put("recPaymentYear", months);

        List<Map<String, Object>> advisers = new ArrayList<>();
        scope.projects.forEach(p -> p.consultants.forEach(c -> {
            List<Data.Deal> ds = RengouApi.filter(pays, d -> d.p.equals(p.projectCode) && d.c.equals(c));
            if (!ds.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("advisorName", c);
                row.put("recAmt", Req.money(HomeApi.sum(ds)));
                advisers.add(row);
            }
        }));
        m.put("recPaymentAdviser", advisers);

        Map<String, String> rows = scope.rows();
        m.put("receivable", aging(links, signs, per.to, "itemCode", scope::key, rows));
        Map<String, String> signMonths = new LinkedHashMap<>();
        per.monthsOfYear().forEach(ym -> signMonths.put(ym.toString(), String.valueOf(ym.getMonthValue())));
        m.put("receivableYear", aging(links, signs, per.to, "itemCode", d -> d.d.substring(0, 7), signMonths));
        Map<String, String> types = new LinkedHashMap<>();
        for (String t : new String[] {CASH, "公积金贷款", "商业按揭", NONE}) {
            types.put(t, t);
        }
        m.put("recPaymentType", aging(links, signs, per.to, "paymentType", links::type, types));

        List<Map<String, Object>> cash = new ArrayList<>();
        for (String type : RengouApi.TYPES) {
            List<Data.Deal> ds = RengouApi.filter(pays, d -> cash(d) && type.equals(d.pt));
            if (!ds.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("typeName", type);
                row.put("recAmt", Req.money(HomeApi.sum(ds)));
                cash.add(row);
            }
        }
        m.put("recPaymentCash", cash);

        List<Map<String, Object>> loans = new ArrayList<>();
        double loanAmt = HomeApi.sum(RengouApi.filter(pays, d -> !cash(d)));
        for (String type : new String[] {"公积金贷款", "商业按揭"}) {
            List<Data.Deal> ds = RengouApi.filter(pays, d -> type.equals(d.pay));
            if (!ds.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mortgageType", type);
                row.put("recAmt", Req.money(HomeApi.sum(ds)));
                row.put("rate", HomeApi.percent(HomeApi.sum(ds), loanAmt));
                loans.add(row);
            }
        }
        m.put("recPaymentMortgage", loans);
        return m;
    }

    static boolean cash(Data.Deal payment) {
        return CASH.equals(payment.pay);
    }

    static double quota(Data data, List<Data.Project> ps, String fromMonth, String toMonth) {
        return data.quota(ps, fromMonth, toMonth, q -> q.payment);
    }

    /** A row of recPaymentTotal / recPaymentYear, when it has a quota or payments. */
    static void addTotal(List<Map<String, Object>> list, String code, String name, double quota, List<Data.Deal> pays) {
        if (quota == 0 && pays.isEmpty()) {
            return;
        }
        double paid = HomeApi.sum(pays);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("itemCode", code);
        row.put("itemName", name);
        row.put("quotaAmt", Req.money(quota));
        row.put("recAmt", Req.money(paid));
        row.put("rate", HomeApi.percent(paid, quota));
        row.put("recCashAmt", Req.money(HomeApi.sum(RengouApi.filter(pays, HuikuanApi::cash))));
        row.put("recMortgage", Req.money(HomeApi.sum(RengouApi.filter(pays, d -> !cash(d)))));
        list.add(row);
    }

    /**
     * What the contracts still owe at the end of the day, by days since signing (70, 180, 365,
     * more), a row per group (in the order of rows) that owes something.
     */
    static List<Map<String, Object>> aging(Links links, List<Data.Deal> signs, LocalDate day, String codeField,
                                           Function<Data.Deal, String> group, Map<String, String> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        rows.forEach((code, name) -> {
            double[] b = new double[4];
            for (Data.Deal s : signs) {
                double owed = links.owedAt(s, day);
                if (owed > 0 && code.equals(group.apply(s))) {
                    long days = ChronoUnit.DAYS.between(s.date(), day);
                    b[days <= 70 ? 0 : days <= 180 ? 1 : days <= 365 ? 2 : 3] += owed;
                }
            }
            if (b[0] + b[1] + b[2] + b[3] == 0) {
                return;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(codeField, code);
            if (!"paymentType".equals(codeField)) {
                row.put("itemName", name);
            }
            row.put("aging70", Req.money(b[0]));
            row.put("aging180", Req.money(b[1]));
            row.put("aging365", Req.money(b[2]));
            row.put("agingMore", Req.money(b[3]));
            list.add(row);
        });
        return list;
    }
}
