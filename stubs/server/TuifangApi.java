/* Part of the stub report server (see StubServer): the endpoints of the 退房 reports. */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class TuifangApi {
    /** The check-out reason of a refund whose buyer signed for another unit instead (转签). */
    static final String TURNED = "改买其他房源";

    static void register(StubServer server) {
        server.on("api/sm/getProjectCheckout", TuifangApi::checkout);
    }

    /**
     * The refunds (check-out records) of the user's projects, narrowed to an area (areaCode) or a
     * project (projectCode), for a month (month, y-M) or a whole year (year, yyyy; wins when both
     * are sent). "By year" figures run from 1 January to the end of the month (or of the year),
     * "by month" figures cover the month (zero and rate "-" in year mode). Refunds split into
     * those turned into a new contract (reason 改买其他房源) and the others; a rate is refunds /
     * contracts in percent with two decimals, "-" without contracts. Rows: areas for the group
     * without an area or project, else projects (untreadDetails); the sales consultants of the
     * projects (untreadDetailsForAdviser); reasonAnalysis: the refunds of the month (or year) by
     * reason with their share in percent.
     */
    static Map<String, Object> checkout(Req req) throws ApiError {
        List<Data.Project> ps = req.narrowed();
        Periods.Span per = Periods.yearOrMonth(req);
        LocalDate yearFrom = per.from.withDayOfYear(1), yearTo = per.to;
        LocalDate monthFrom = per.wholeYear ? null : per.from, monthTo = per.wholeYear ? null : per.to;

        List<Map<String, Object>> details = new ArrayList<>();
        for (Data.Group g : req.data.groups(ps, req.byArea())) {
            details.add(detail(req, g.code, g.name, g.projects, d -> true, yearFrom, yearTo, monthFrom, monthTo));
        }
        List<Map<String, Object>> advisers = new ArrayList<>();
        for (Data.Project p : ps) {
            for (String c : p.consultants) {
                advisers.add(detail(req, p.projectCode + "-" + c, c, List.of(p), d -> c.equals(d.c),
                        yearFrom, yearTo, monthFrom, monthTo));
            }
        }

        double refunds = HomeApi.sum(req.data.deals("checkout", ps, yearFrom, yearTo));
        double signs = HomeApi.sum(req.data.deals("sign", ps, yearFrom, yearTo));
        String rate = rate(refunds, signs);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("untreadRate", "-".equals(rate) ? "0.00" : rate);
        m.put("signAmt", Req.money(signs));
        m.put("untreadUnsignAmt", Req.money(refunds));
        m.put("untreadDetails", details);
        m.put("untreadDetailsForAdviser", advisers);
        m.put("reasonAnalysis", reasons(req.data.deals("checkout", ps,
                monthFrom != null ? monthFrom : yearFrom, monthTo != null ? monthTo : yearTo)));
        return m;
    }

    private static Map<String, Object> detail(Req req, String code, String name, List<Data.Project> ps,
                                              Predicate<Data.Deal> who, LocalDate yearFrom, LocalDate yearTo,
                                              LocalDate monthFrom, LocalDate monthTo) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemCode", code);
        r.put("itemName", name);
        double[] y = amounts(req, ps, who, yearFrom, yearTo);
        r.put("rateByYear", rate(y[1] + y[2], y[0]));
        r.put("optSignAmtByYear", Req.money(y[0]));
        r.put("untreadNotTurnAmtByYear", Req.money(y[1]));
        r.put("untreadTrunAmtByYear", Req.money(y[2]));
        double[] mo = monthFrom == null ? new double[3] : amounts(req, ps, who, monthFrom, monthTo);
        r.put("rateByMonth", rate(mo[1] + mo[2], mo[0]));
        r.put("optSignAmtByMonth", Req.money(mo[0]));
        r.put("untreadNotTurnAmtByMonth", Req.money(mo[1]));
        r.put("untreadTrunAmtByMonth", Req.money(mo[2]));
        return r;
    }

    /** contracts, refunds not turned into a new contract, refunds turned into one. */
    private static double[] amounts(Req req, List<Data.Project> ps, Predicate<Data.Deal> who, LocalDate from, LocalDate to) {
        Predicate<Data.Deal> when = d -> who.test(d) && !d.date().isBefore(from) && !d.date().isAfter(to);
        List<Data.Deal> refunds = req.data.deals("checkout", ps, when);
        return new double[]{
                HomeApi.sum(req.data.deals("sign", ps, when)),
                HomeApi.sum(refunds, d -> TURNED.equals(d.reason) ? 0 : d.amt),
                HomeApi.sum(refunds, d -> TURNED.equals(d.reason) ? d.amt : 0)};
    }

    /** part / whole in percent with two decimals, "-" when whole is 0. */
    static String rate(double part, double whole) {
        if (whole == 0) {
            return "-";
        }
        return BigDecimal.valueOf(part * 100 / whole).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The refunds by reason, largest amount first, each with its share of the refunds in percent. */
    private static List<Map<String, Object>> reasons(List<Data.Deal> refunds) {
        Map<String, Double> byReason = new LinkedHashMap<>();
        for (Data.Deal d : refunds) {
            byReason.merge(d.reason == null ? "其他原因" : d.reason, d.amt, Double::sum);
        }
        double total = HomeApi.sum(refunds);
        List<Map<String, Object>> list = new ArrayList<>();
        byReason.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("reason", e.getKey());
            r.put("amt", Req.money(e.getValue()));
            r.put("rate", BigDecimal.valueOf(e.getValue() * 100 / total).setScale(2, RoundingMode.HALF_UP));
            list.add(r);
        });
        return list;
    }
}
