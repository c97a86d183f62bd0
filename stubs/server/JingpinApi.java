/* Part of the stub report server (see StubServer): the endpoints of the 竞品 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class JingpinApi {

    /** A competing project of one of our projects (jingpin-competitors.json). */
    static class Competitor {
        String code;
        String name;
        /** our project it competes with */
        String p;
        String city;
        String plotRatio;
        String carportRate;
        String firstOpen;
        /** decoration standard, 元/m² */
        double deco;
        /** floor area, m² */
        double area;
        /** land price per floor area, 元/m² */
        double basePrice;
    }

    /** The units of one unit type of a competitor (jingpin-housetypes.json). */
    static class HouseType {
        String c;
        /** property type */
        String ht;
        String hn;
        String sec;
        int num;
    }

    /** A competitor's sales of one property type in one month, with its scores (jingpin-market.json). */
    static class Market {
        String c;
        /** yyyy-MM */
        String m;
        String pt;
        /** amount sold, 万元 */
        double amt;
        /** floor area sold, m² */
        double sqm;
        /** average price with the decoration package, 元/m² */
        double pkg;
        /** decoration price, 元/m² */
        double deco;
        /** units in stock at the end of the month */
        int stock;
        /** next supply, yyyy-MM */
        String next;
        int price;
        int product;
        int place;
        int support;
        int promo;

        int score(int item) {
            return new int[] {price, product, place, support, promo}[item];
        }
    }

    static class PropertyType {
        String typeCode;
        String typeName;
    }

    /** The names of the score items, in the order of Market.score. */
    static final String[] SCORE_ITEMS = {"价格", "产品", "区位", "配套", "营销"};

    static void register(StubServer server) {
        server.on("api/sm/getCompetProList", JingpinApi::projectList);
        server.on("api/sm/getCompetProContrast", JingpinApi::contrast);
        server.on("api/sm/getCompetProDetail", JingpinApi::competitorDetail);
        server.on("api/sm/getPropertyType", JingpinApi::propertyTypes);
        server.on("api/sm/getSalePowerList", JingpinApi::salePowerList);
        server.on("api/sm/getSalePowerDetail", JingpinApi::salePowerDetail);
    }

    /**
     * The user's projects whose competitors have sales records in the month (y-MM), grouped by
     * area in the order of the data.
     */
    static List<Map<String, Object>> projectList(Req req) throws ApiError, IOException {
        String month = monthText(req.required("month"));
        List<Data.Project> ps = req.projects();
        Records r = new Records(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Area a : req.data.areasOf(ps)) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Data.Project p : ps) {
                if (p.areaCode.equals(a.areaCode) && r.market.stream().anyMatch(m -> m.m.equals(month) && r.of(m).p.equals(p.projectCode))) {
                    Map<String, Object> cp = new LinkedHashMap<>();
                    cp.put("productCode", p.projectCode);
                    cp.put("productName", p.projectName);
                    cp.put("competProductName", p.projectName + "竞品");
                    products.add(cp);
                }
            }
            if (!products.isEmpty()) {
                Map<String, Object> ai = new LinkedHashMap<>();
                ai.put("areaName", a.areaName);
                ai.put("competProList", products);
                out.add(ai);
            }
        }
        return out;
    }

    /**
     * The competitors of a project month by month from beginTime to endTime (yyyy-MM, timeType 1):
     * one entry per property type, and in it one row per competitor that sold that type in those
     * months: amount (万元) and floor area summed, the average price (元/m²) of the two, the package
     * price averaged by floor area, and the decoration price, stock and next supply of the last
     * month that has a record.
     */
    static List<Map<String, Object>> contrast(Req req) throws ApiError, IOException {
        String code = req.ownProject(req.required("projectCode"));
        if (!"1".equals(req.param("timeType", "1"))) {
            throw new ApiError("400", "timeType 只能是 1(按月)");
        }
        String begin = monthText(req.required("beginTime"));
        String end = monthText(req.required("endTime"));
        if (begin.compareTo(end) > 0) {
            throw new ApiError("400", "开始月份不能晚于结束月份");
        }
        Records r = new Records(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (PropertyType type : r.types) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Competitor c : r.competitorsOf(code)) {
                List<Market> ms = r.market.stream().filter(m -> m.c.equals(c.code) && m.pt.equals(type.typeName)
                        && m.m.compareTo(begin) >= 0 && m.m.compareTo(end) <= 0)
                        .sorted(Comparator.comparing(m -> m.m)).collect(Collectors.toList());
                if (ms.isEmpty()) {
                    continue;
                }
                Market last = ms.get(ms.size() - 1);
                double amt = ms.stream().mapToDouble(m -> m.amt).sum();
                double sqm = ms.stream().mapToDouble(m -> m.sqm).sum();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("competProductCode", c.code);
                row.put("competProductName", c.name);
                row.put("avgPrice", perSqm(amt * 10000, sqm));
                row.put("amount", Req.money(amt));
                row.put("area", BigDecimal.valueOf(sqm).setScale(0, RoundingMode.HALF_UP));
                row.put("packageAvgAmt", perSqm(ms.stream().mapToDouble(m -> m.pkg * m.sqm).sum(), sqm));
                row.put("decoratePrice", String.valueOf(last.deco));
                row.put("stockAmt", BigDecimal.valueOf(last.stock));
                row.put("nextTime", last.next);
                rows.add(row);
            }
            if (!rows.isEmpty()) {
                Map<String, Object> cpp = new LinkedHashMap<>();
                cpp.put("typeName", type.typeName);
                cpp.put("typeList", rows);
                out.add(cpp);
            }
        }
        return out;
    }

    /**
     * A competitor of one of the user's projects: its facts, and its units by unit type (grouped by
     * property type) with each type's share of all its units in percent.
     */
    static Map<String, Object> competitorDetail(Req req) throws ApiError, IOException {
        String code = req.required("competProductCode");
        Records r = new Records(req);
        Competitor c = r.competitors.stream().filter(x -> x.code.equals(code)).findFirst()
                .orElseThrow(() -> new ApiError("1001", "没有这个竞品: " + code));
        req.ownProject(c.p);
        List<HouseType> hs = req.data.list("jingpin-housetypes.json", HouseType.class).stream()
                .filter(h -> h.c.equals(code)).collect(Collectors.toList());
        int total = hs.stream().mapToInt(h -> h.num).sum();
        List<Map<String, Object>> types = new ArrayList<>();
        for (PropertyType t : r.types) {
            for (HouseType h : hs) {
                if (h.ht.equals(t.typeName)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("houseType", h.ht);
                    row.put("houseNum", h.hn);
                    row.put("areaSection", h.sec);
                    row.put("num", h.num);
                    row.put("rate", DianzikaipanApi.rate(h.num, total));
                    types.add(row);
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("projectCode", c.code);
        m.put("projectName", c.name);
        m.put("cityName", c.city);
        m.put("plotRatio", c.plotRatio);
        m.put("buidingArea", BigDecimal.valueOf(c.area));
        m.put("basePrice", BigDecimal.valueOf(c.basePrice));
        m.put("carportRate", c.carportRate);
        m.put("firstOpenDate", c.firstOpen);
        m.put("decoratePrice", BigDecimal.valueOf(c.deco));
        m.put("proTypeList", types);
        return m;
    }

    /**
     * The property types that have a sales-power rating in the month (y-MM) for the user's
     * projects, or for the project productCode when it is sent.
     */
    static List<PropertyType> propertyTypes(Req req) throws ApiError, IOException {
        String month = monthText(req.required("month"));
        List<Data.Project> ps = req.projects();
        String product = req.param("productCode", "");
        if (!product.isEmpty()) {
            req.ownProject(product);
            ps = ps.stream().filter(p -> p.projectCode.equals(product)).collect(Collectors.toList());
        }
        Records r = new Records(req);
        List<PropertyType> out = new ArrayList<>();
        for (PropertyType t : r.types) {
            for (Data.Project p : ps) {
                if (r.tag(p.projectCode, t.typeName, month) != null) {
                    out.add(t);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * The sales-power rating of each of the user's projects for one property type in the month: the
     * project's contracts (签约) of that type in the month against the mean amount its competitors
     * sold: 远超 from 1.5 times, 超 from 1.1, 平 from 0.9, 弱 from 0.6, else 差. No rated project
     * answers the error 1001.
     */
    static List<Map<String, Object>> salePowerList(Req req) throws ApiError, IOException {
        String month = monthText(req.required("month"));
        Records r = new Records(req);
        PropertyType type = r.type(req.param("propertyTypeCode", ""));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Project p : req.projects()) {
            String tag = type == null ? null : r.tag(p.projectCode, type.typeName, month);
            if (tag != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productCode", p.projectCode);
                m.put("productName", p.projectName);
                m.put("tag", tag);
                out.add(m);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError("1001", "该月暂无销售力评估结果");
        }
        return out;
    }

    /**
     * The competitors of a project that sold the property type in the month: their average price
     * (元/m²) and amount (万元), and their scores per item with the total.
     */
    static Map<String, Object> salePowerDetail(Req req) throws ApiError, IOException {
        String code = req.ownProject(req.required("projectCode"));
        String month = monthText(req.required("month"));
        Records r = new Records(req);
        PropertyType type = r.type(req.param("propertyTypeCode", ""));
        List<Map<String, Object>> infos = new ArrayList<>();
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Competitor c : r.competitorsOf(code)) {
            Market m = type == null ? null : r.market.stream()
                    .filter(x -> x.c.equals(c.code) && x.m.equals(month) && x.pt.equals(type.typeName)).findFirst().orElse(null);
            if (m == null) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("competProductCode", c.code);
            info.put("competProductName", c.name);
            info.put("price", perSqm(m.amt * 10000, m.sqm));
            info.put("amount", Req.money(m.amt));
            infos.add(info);
            List<Map<String, Object>> items = new ArrayList<>();
            int all = 0;
            for (int i = 0; i < SCORE_ITEMS.length; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", SCORE_ITEMS[i]);
                item.put("value", m.score(i));
                items.add(item);
                all += m.score(i);
            }
            Map<String, Object> score = new LinkedHashMap<>();
            score.put("competProductCode", c.code);
            score.put("competProductName", c.name);
            score.put("soreInfoList", items);
            score.put("allCount", all);
            scores.add(score);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("competInfoList", infos);
        out.put("competScoreList", scores);
        return out;
    }

    /** The records of the 竞品 data files, read for one request. */
    static class Records {
        final Req req;
        final List<Competitor> competitors;
        final List<Market> market;
        final List<PropertyType> types;

        Records(Req req) throws IOException {
            this.req = req;
            competitors = req.data.list("jingpin-competitors.json", Competitor.class);
            market = req.data.list("jingpin-market.json", Market.class);
            types = req.data.list("jingpin-property-types.json", PropertyType.class);
        }

        Competitor of(Market m) {
            return competitors.stream().filter(c -> c.code.equals(m.c)).findFirst().orElseThrow();
        }

        List<Competitor> competitorsOf(String project) {
            return competitors.stream().filter(c -> c.p.equals(project)).collect(Collectors.toList());
        }

        PropertyType type(String code) {
            return types.stream().filter(t -> t.typeCode.equals(code)).findFirst().orElse(null);
        }

        /** The sales-power rating of a project for a property type in a month, null when unrated. */
        String tag(String project, String typeName, String month) {
            List<String> codes = competitorsOf(project).stream().map(c -> c.code).collect(Collectors.toList());
            double[] amounts = market.stream().filter(m -> m.m.equals(month) && m.pt.equals(typeName) && codes.contains(m.c))
                    .mapToDouble(m -> m.amt).toArray();
            if (amounts.length == 0) {
                return null;
            }
            double mean = java.util.Arrays.stream(amounts).sum() / amounts.length;
            YearMonth ym = YearMonth.parse(month);
            double own = HomeApi.sum(req.data.deals("sign", List.of(req.data.project(project)), ym.atDay(1), ym.atEndOfMonth())
                    .stream().filter(d -> typeName.equals(d.pt)).collect(Collectors.toList()));
            double ratio = own / mean;
            return ratio >= 1.5 ? "远超" : ratio >= 1.1 ? "超" : ratio >= 0.9 ? "平" : ratio >= 0.6 ? "弱" : "差";
        }
    }

    /** A month sent as y-M or y-MM, written yyyy-MM. */
    private static String monthText(String text) throws ApiError {
        return Periods.month(text).toString();
    }

    /** amount / area rounded to whole units; 0 when the area is 0. */
    private static BigDecimal perSqm(double amount, double sqm) {
        return sqm == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(amount / sqm).setScale(0, RoundingMode.HALF_UP);
    }
}
