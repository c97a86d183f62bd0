/* Part of the stub report server (see StubServer): the endpoints of the 认购 reports. */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class RengouApi {
    static final String NEW = "新增认购";
    static final String STOCK = "存量认购";
    /** The property types in the order the tables list them. */
    static final List<String> TYPES = List.of("住宅", "别墅", "商铺", "车位");

    static void register(StubServer server) {
        Links links = new Links(server.data());
        server.on("api/sm/getProjectSubscript", req -> subscript(req, links));
    }

    /** The scope of a report (see Req.scope; codes must exist), with the rows of its records. */
    static class Scope extends Req.Scope {
        final Data data;

        Scope(Data data, Req.Scope scope) {
            super(scope.projects, scope.level);
            this.data = data;
        }

        static Scope of(Req req) throws ApiError {
            return new Scope(req.data, req.scope(true));
        }

        boolean has(Data.Deal d) {
            return has(d.p);
        }

        /** The row a record belongs to: its area, its project or its consultant. */
        String key(Data.Deal d) {
            switch (level) {
                case AREA:
                    return data.project(d.p).areaCode;
                case PROJECT:
                    return d.p;
                default:
                    return d.c;
            }
        }

        /** All rows of the scope, code to name, in the order of org.json. */
        Map<String, String> rows() {
            Map<String, String> rows = new LinkedHashMap<>();
            if (level == Req.Level.AREA) {
                data.areasOf(projects).forEach(a -> rows.put(a.areaCode, a.areaName));
            } else if (level == Req.Level.PROJECT) {
                projects.forEach(p -> rows.put(p.projectCode, p.projectName));
            } else {
                projects.forEach(p -> p.consultants.forEach(c -> rows.put(c, c)));
            }
            return rows;
        }

        /** Records of one kind in the scope that pass the test. */
        List<Data.Deal> deals(String kind, Predicate<Data.Deal> when) {
            return data.deals(kind, projects, when);
        }
    }

    /**
     * Which contract (sign) and which check-out belong to each subscription: records of the same
     * project, consultant, amount and area, the earliest subscription dated on or before them.
     */
    static class Links {
        final Map<Data.Deal, Data.Deal> sign = new IdentityHashMap<>();
        final Map<Data.Deal, Data.Deal> checkout = new IdentityHashMap<>();

        Links(Data data) {
            Function<Data.Deal, String> key = d -> d.p + "|" + d.c + "|" + d.amt + "|" + d.sqm;
            Map<String, List<Data.Deal>> open = data.deals.stream().filter(d -> d.k.equals("subscribe"))
                    .sorted(Comparator.comparing(d -> d.d))
                    .collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toCollection(ArrayList::new)));
            data.deals.stream().filter(d -> d.k.equals("sign") || d.k.equals("checkout"))
                    .sorted(Comparator.comparing(d -> d.d)).forEach(d -> {
                        List<Data.Deal> subs = open.getOrDefault(key.apply(d), new ArrayList<>());
                        for (Data.Deal s : subs) {
                            if (s.d.compareTo(d.d) <= 0) {
                                (d.k.equals("sign") ? sign : checkout).put(s, d);
                                subs.remove(s);
                                break;
                            }
                        }
                    });
        }

        boolean signedBy(Data.Deal sub, LocalDate day) {
            Data.Deal s = sign.get(sub);
            return s != null && !s.date().isAfter(day);
        }

        /** Signed nor checked out by the end of that day. */
        boolean openAt(Data.Deal sub, LocalDate day) {
            Data.Deal c = checkout.get(sub);
            return !sub.date().isAfter(day) && !signedBy(sub, day) && (c == null || c.date().isAfter(day));
        }
    }

    /**
     * The subscriptions (认购) of the scope in the period, as at the period's last day:
     * totalAmt / totalArea (m², whole) of the subscriptions, tdjday the check-outs (退订) of the
     * period, totalUnsignAmt the subscriptions still unsigned. subscribeSumList: a row per area,
     * project or consultant (see Scope) with its subscriptions (amt, area, num, avgPrice in 元/m²),
     * its check-outs (tdjday) and the net of both (actualAmt, actualArea, actualAvgPrice).
     * subscribeByTypeList: the subscriptions signed by the period's end, of the period (新增认购)
     * and of the ones open at its start (存量认购, signed in the period); subscribeUnsign: the
     * ones of each still unsigned at its end; rate: the share of the list's amount (%).
     * subscriptionSummaryList: the same four figures (amount and units) per property type.
     * agingList: a row per area, project or consultant with the unsigned subscriptions by days
     * since subscribing (7, 15, 30, 180, more).
     */
    static Map<String, Object> subscript(Req req, Links links) throws ApiError {
        Scope scope = Scope.of(req);
        Periods.Span per = Periods.monthOrYear(req);
        List<Data.Deal> subs = scope.deals("subscribe", d -> per.contains(d));
        List<Data.Deal> checkouts = scope.deals("checkout", d -> per.contains(d));

        List<Map<String, Object>> sumList = new ArrayList<>();
        scope.rows().forEach((code, name) -> {
            List<Data.Deal> s = subs.stream().filter(d -> scope.key(d).equals(code)).collect(Collectors.toList());
            List<Data.Deal> c = checkouts.stream().filter(d -> scope.key(d).equals(code)).collect(Collectors.toList());
            if (s.isEmpty() && c.isEmpty()) {
                return;
            }
            double amt = HomeApi.sum(s), sqm = HomeApi.sum(s, d -> d.sqm), tdj = HomeApi.sum(c);
            double actualAmt = amt - tdj, actualSqm = sqm - HomeApi.sum(c, d -> d.sqm);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemCode", code);
            row.put("itemName", name);
            row.put("amt", Req.money(amt));
            row.put("area", whole(sqm));
            row.put("num", units(s));
            row.put("avgPrice", price(amt, sqm));
            row.put("actualAmt", Req.money(actualAmt));
            row.put("actualArea", Req.money(actualSqm));
            row.put("actualAvgPrice", price(actualAmt, actualSqm));
            row.put("tdjday", Req.money(tdj));
            sumList.add(row);
        });

        // 新增: the period's subscriptions; 存量: the ones open when the period began.
        LocalDate before = per.from.minusDays(1);
        List<Data.Deal> stock = scope.deals("subscribe", d -> links.openAt(d, before));
        List<Data.Deal> newSigned = filter(subs, d -> links.signedBy(d, per.to));
        List<Data.Deal> newOpen = filter(subs, d -> links.openAt(d, per.to));
        List<Data.Deal> stockSigned = filter(stock, d -> links.signedBy(d, per.to));
        List<Data.Deal> stockOpen = filter(stock, d -> links.openAt(d, per.to));

        List<Map<String, Object>> summary = new ArrayList<>();
        for (String type : TYPES) {
            Predicate<Data.Deal> of = d -> type.equals(d.pt);
            List<Data.Deal> a = filter(newSigned, of), b = filter(newOpen, of), c = filter(stockSigned, of), e = filter(stockOpen, of);
            if (a.isEmpty() && b.isEmpty() && c.isEmpty() && e.isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemna", type);
            row.put("ktext", type);
            row.put("post", type);
            row.put("moneyOfSign", Req.money(HomeApi.sum(a)));
            row.put("zcountOfSign", units(a));
            row.put("moneyOfUNSign", Req.money(HomeApi.sum(b)));
            row.put("zcountOfUNSign", units(b));
            row.put("moneyOfStock", Req.money(HomeApi.sum(c)));
            row.put("zcountOfStock", units(c));
            row.put("moneyOfUNStock", Req.money(HomeApi.sum(e)));
            row.put("zcountOfUNStock", units(e));
            summary.add(row);
        }

        List<Data.Deal> open = scope.deals("subscribe", d -> links.openAt(d, per.to));
        List<Map<String, Object>> aging = new ArrayList<>();
        scope.rows().forEach((code, name) -> {
            double[] b = new double[5];
            open.stream().filter(d -> scope.key(d).equals(code)).forEach(d -> {
                long days = ChronoUnit.DAYS.between(d.date(), per.to);
                b[days <= 7 ? 0 : days <= 15 ? 1 : days <= 30 ? 2 : days <= 180 ? 3 : 4] += d.amt;
            });
            if (b[0] + b[1] + b[2] + b[3] + b[4] == 0) {
                return;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemCode", code);
            row.put("itemName", name);
            row.put("aging7", Req.money(b[0]));
            row.put("aging15", Req.money(b[1]));
            row.put("aging30", Req.money(b[2]));
            row.put("aging180", Req.money(b[3]));
            row.put("agingMore", Req.money(b[4]));
            aging.add(row);
        });

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalAmt", Req.money(HomeApi.sum(subs)));
        m.put("totalArea", whole(HomeApi.sum(subs, d -> d.sqm)));
        m.put("tdjday", Req.money(HomeApi.sum(checkouts)));
        m.put("totalUnsignAmt", Req.money(HomeApi.sum(open)));
        m.put("subscribeSumList", sumList);
        m.put("subscribeByTypeList", byType(newSigned, stockSigned));
        m.put("subscribeUnsign", byType(newOpen, stockOpen));
        m.put("subscriptionSummaryList", summary);
        m.put("agingList", aging);
        return m;
    }

    /** The two entries 新增认购 and 存量认购 (in that order), or none when both are empty. */
    static List<Map<String, Object>> byType(List<Data.Deal> fresh, List<Data.Deal> stock) {
        List<Map<String, Object>> list = new ArrayList<>();
        double total = HomeApi.sum(fresh) + HomeApi.sum(stock);
        if (fresh.isEmpty() && stock.isEmpty()) {
            return list;
        }
        for (Object[] e : new Object[][] {{NEW, fresh}, {STOCK, stock}}) {
            @SuppressWarnings("unchecked")
            List<Data.Deal> ds = (List<Data.Deal>) e[1];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("subscribeType", e[0]);
            row.put("amt", Req.money(HomeApi.sum(ds)));
            row.put("rate", HomeApi.rate(HomeApi.sum(ds), total));
            row.put("area", whole(HomeApi.sum(ds, d -> d.sqm)));
            row.put("num", units(ds));
            list.add(row);
        }
        return list;
    }

    static List<Data.Deal> filter(List<Data.Deal> deals, Predicate<Data.Deal> p) {
        return deals.stream().filter(p).collect(Collectors.toList());
    }

    static int units(List<Data.Deal> deals) {
        return deals.stream().mapToInt(d -> d.n).sum();
    }

    static int whole(double v) {
        return BigDecimal.valueOf(v).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** 万元 per m² as 元 per m², 0 without area. */
    static BigDecimal price(double amt, double sqm) {
        return sqm == 0 ? Req.money(0) : Req.money(amt * 10000 / sqm);
    }
}
