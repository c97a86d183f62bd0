/* Part of the stub report server (see StubServer): the endpoints of the 库存 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * getProjectStock: the stock of the caller's scope on a day: what was supplied (the batches of
 * gonghuo-supply.json) and is not sold (subscriptions less check-outs of deals.json), by project
 * and property type. Stock supplied in earlier years is 存量 (old), the rest 新增 (new); sales use
 * up the oldest stock first.
 */
class KucunApi {

    /** The city of a project, its tier and whether the group focuses on it. */
    static class City {
        String p;
        String city;
        String grade;
        String focus;
    }

    /** The stock of one project and property type. */
    static class Stock {
        Data.Project project;
        String pt;
        BigDecimal newAmt = BigDecimal.ZERO, newSqm = BigDecimal.ZERO, oldAmt = BigDecimal.ZERO, oldSqm = BigDecimal.ZERO;

        BigDecimal amt() {
            return newAmt.add(oldAmt);
        }

        BigDecimal sqm() {
            return newSqm.add(oldSqm);
        }
    }

    static final String FOCUS = "聚焦城市", GRADE = "城市能级", TYPE = "业态";

    static List<City> cities;

    static void register(StubServer server) throws IOException {
        cities = server.data().list("kucun-cities.json", City.class);
        server.on("api/sm/getProjectStock", KucunApi::stock);
    }

    /** The day asked for: currentDate (y-M-d), else the last day of month (y-M), else of year. */
    static LocalDate day(Req req) throws ApiError {
        String day = req.param("currentDate", "");
        if (!day.isEmpty()) {
            return Periods.day(day);
        }
        String month = req.param("month", "");
        if (!month.isEmpty()) {
            return Periods.month(month).atEndOfMonth();
        }
        String year = req.param("year", "");
        if (!year.isEmpty()) {
            return Periods.month(year + "-12").atEndOfMonth();
        }
        throw new ApiError("400", "缺少参数 currentDate 或 month");
    }

    static Map<String, Object> stock(Req req) throws ApiError {
        Req.Scope scope = req.scope(false);
        LocalDate day = day(req);
        List<Stock> stocks = stocks(req.data, scope.projects, day);

        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal amt = sum(stocks, Stock::amt), sqm = sum(stocks, Stock::sqm);
        m.put("amt", amt);
        m.put("avgPrice", GonghuoApi.avgPrice(amt, sqm));
        m.put("area", String.valueOf(round(sqm)));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (scope.level != Req.Level.PART) {
            for (Data.Group g : req.data.groups(scope.projects, scope.level == Req.Level.AREA)) {
                rows.add(detail(g.code, g.name, stocks, s -> g.has(s.project.projectCode)));
            }
        } else {
            for (String t : GonghuoApi.TYPES) {
                rows.add(detail(t, t, stocks, s -> s.pt.equals(t)));
            }
        }
        rows.removeIf(r -> r == null);
        m.put("stockDetails", rows);
        List<Map<String, Object>> analysis = new ArrayList<>();
        analysis.addAll(analysis(FOCUS, stocks, s -> city(s).focus, List.of("聚焦", "不聚焦")));
        analysis.addAll(analysis(GRADE, stocks, s -> city(s).grade, List.of("一线城市", "二线城市")));
        analysis.addAll(analysis(TYPE, stocks, s -> s.pt, GonghuoApi.TYPES));
        m.put("stockAnalysisList", analysis);
        m.put("analysisType", List.of(FOCUS, GRADE, TYPE));
        return m;
    }

    /**
     * The stock of each project and property type that had any supply by that day: supplied
     * minus subscribed plus checked out, split by the year of supply (first in, first out).
     */
    static List<Stock> stocks(Data data, List<Data.Project> ps, LocalDate day) {
        String until = day.toString(), yearStart = day.withDayOfYear(1).toString();
        List<Stock> out = new ArrayList<>();
        for (Data.Project p : ps) {
            for (String pt : GonghuoApi.TYPES) {
                List<GonghuoApi.Batch> bs = GonghuoApi.batches.stream().filter(b -> b.p.equals(p.projectCode)
                        && b.pt.equals(pt) && b.supplied() && b.d.compareTo(until) <= 0).collect(Collectors.toList());
                if (bs.isEmpty()) {
                    continue;
                }
                List<GonghuoApi.Batch> earlier = bs.stream().filter(b -> b.d.compareTo(yearStart) < 0).collect(Collectors.toList());
                List<Data.Deal> sold = data.deals.stream().filter(d -> d.p.equals(p.projectCode) && d.pt.equals(pt)
                        && (d.k.equals("subscribe") || d.k.equals("checkout")) && d.d.compareTo(until) <= 0)
                        .collect(Collectors.toList());
                BigDecimal soldAmt = sold.stream().map(d -> signed(d, d.amt)).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal soldSqm = sold.stream().map(d -> signed(d, d.sqm)).reduce(BigDecimal.ZERO, BigDecimal::add);
                Stock s = new Stock();
                s.project = p;
                s.pt = pt;
                s.oldAmt = GonghuoApi.sum(earlier, GonghuoApi.Batch::amount).subtract(soldAmt).max(BigDecimal.ZERO);
                s.oldSqm = GonghuoApi.sum(earlier, GonghuoApi.Batch::area).subtract(soldSqm).max(BigDecimal.ZERO);
                s.newAmt = GonghuoApi.sum(bs, GonghuoApi.Batch::amount).subtract(soldAmt).subtract(s.oldAmt);
                s.newSqm = GonghuoApi.sum(bs, GonghuoApi.Batch::area).subtract(soldSqm).subtract(s.oldSqm);
                out.add(s);
            }
        }
        return out;
    }

    /** A subscription takes from the stock, a check-out gives back. */
    private static BigDecimal signed(Data.Deal d, double v) {
        BigDecimal b = BigDecimal.valueOf(v);
        return d.k.equals("subscribe") ? b : b.negate();
    }

    /** A StockDetail row of the stocks that match, or null when none does. */
    static Map<String, Object> detail(String code, String name, List<Stock> stocks, Predicate<Stock> of) {
        List<Stock> ss = stocks.stream().filter(of).collect(Collectors.toList());
        if (ss.isEmpty()) {
            return null;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemCode", code);
        r.put("itemName", name);
        r.put("totalAmt", sum(ss, Stock::amt));
        r.put("newAmt", sum(ss, s -> s.newAmt));
        r.put("newArea", round(sum(ss, s -> s.newSqm)));
        r.put("oldAmt", sum(ss, s -> s.oldAmt));
        r.put("oldArea", round(sum(ss, s -> s.oldSqm)));
        return r;
    }

    /** StockAnalysis rows of one analysis type: amount, area and share of each of its values. */
    static List<Map<String, Object>> analysis(String type, List<Stock> stocks, Function<Stock, String> key, List<String> order) {
        BigDecimal total = sum(stocks, Stock::amt);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String k : order) {
            List<Stock> ss = stocks.stream().filter(s -> k.equals(key.apply(s))).collect(Collectors.toList());
            if (ss.isEmpty()) {
                continue;
            }
            BigDecimal amt = sum(ss, Stock::amt);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("analysisType", type);
            r.put("analysisTypeDetail", k);
            r.put("amt", amt);
            r.put("area", round(sum(ss, Stock::sqm)));
            r.put("rate", total.signum() == 0 ? 0
                    : amt.multiply(BigDecimal.valueOf(100)).divide(total, 0, RoundingMode.HALF_UP).intValue());
            rows.add(r);
        }
        return rows;
    }

    private static City city(Stock s) {
        return cities.stream().filter(c -> c.p.equals(s.project.projectCode)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no city for " + s.project.projectCode));
    }

    static BigDecimal sum(List<Stock> ss, Function<Stock, BigDecimal> f) {
        return ss.stream().map(f).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static int round(BigDecimal v) {
        return v.setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
