/* Part of the stub report server (see StubServer): the endpoints of the 电子开盘 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

class DianzikaipanApi {

    /** One batch of units offered at an opening (dianzikaipan-openings.json); amounts in 万元. */
    static class Line {
        String p;
        String d;
        String pt;
        String b;
        String h;
        String team;
        int open;
        double openAmt;
        int sold;
        double soldAmt;
    }

    /** The reserved and signed-in customer groups of one sales team at an opening (dianzikaipan-teams.json). */
    static class Team {
        String p;
        String d;
        String team;
        int buildOff;
        int signIn;
    }

    static void register(StubServer server) {
        server.on("api/sm/getElecOpenCeremonyList", DianzikaipanApi::list);
        server.on("api/sm/getElecDetail", DianzikaipanApi::detail);
    }

    /**
     * The openings of the user's projects up to the end of the month sent (y-M or y-MM), newest
     * first (then by project code), one page of pageSize rows (pageIndex from 1). Each row sums the
     * units sold and their amount (in 元) over the opening's batches.
     */
    static List<Map<String, Object>> list(Req req) throws ApiError, IOException {
        List<Data.Project> ps = req.projects();
        YearMonth month = Periods.month(req.required("month"));
        int size = number(req, "pageSize", 25);
        int index = number(req, "pageIndex", 1);
        LocalDate last = month.atEndOfMonth();
        Map<String, List<Line>> openings = lines(req).stream()
                .filter(l -> ps.stream().anyMatch(p -> p.projectCode.equals(l.p)) && !LocalDate.parse(l.d).isAfter(last))
                .collect(Collectors.groupingBy(l -> l.d + " " + l.p, LinkedHashMap::new, Collectors.toList()));
        List<String> keys = new ArrayList<>(openings.keySet());
        keys.sort(Comparator.comparing((String k) -> k.substring(0, 10)).reversed().thenComparing(k -> k.substring(11)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (index - 1) * size; i >= 0 && i < keys.size() && i < index * size; i++) {
            List<Line> ls = openings.get(keys.get(i));
            Line first = ls.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("projectCode", first.p);
            m.put("projectName", req.data.project(first.p).projectName);
            m.put("month", first.d.substring(0, 4) + first.d.substring(5, 7));
            m.put("openCeremonyDate", first.d.replace("-", ""));
            m.put("saleQty", BigDecimal.valueOf(ls.stream().mapToInt(l -> l.sold).sum()));
            m.put("saleAmt", yuan(ls.stream().mapToDouble(l -> l.soldAmt).sum()));
            rows.add(m);
        }
        return rows;
    }

    /**
     * One opening (projectCode, openCeremonyDate yyyy-MM-dd) of a project the user may see: the
     * units offered and sold and their amounts (in 元), the share sold in percent, the customer
     * groups reserved and signed in (summed over the teams) with the share of them that bought, and
     * the same figures grouped by property type, by building and by unit type (property types in
     * the order 住宅, 别墅, 商铺, 车位, the rest in the order of the data), and per sales team.
     */
    static Map<String, Object> detail(Req req) throws ApiError, IOException {
        String code = req.required("projectCode");
        LocalDate day = Periods.day(req.required("openCeremonyDate"));
        req.ownProject(code);
        List<Line> ls = lines(req).stream().filter(l -> l.p.equals(code) && LocalDate.parse(l.d).equals(day))
                .sorted(Comparator.comparing(l -> typeOrder(l.pt))).collect(Collectors.toList());
        if (ls.isEmpty()) {
            throw new ApiError("1001", "该项目当天没有开盘");
        }
        List<Team> ts = req.data.list("dianzikaipan-teams.json", Team.class).stream()
                .filter(t -> t.p.equals(code) && LocalDate.parse(t.d).equals(day)).collect(Collectors.toList());
        int open = ls.stream().mapToInt(l -> l.open).sum();
        int sold = ls.stream().mapToInt(l -> l.sold).sum();
        int buildOff = ts.stream().mapToInt(t -> t.buildOff).sum();
        int signIn = ts.stream().mapToInt(t -> t.signIn).sum();
        Set<String> types = new TreeSet<>(Comparator.comparing(DianzikaipanApi::typeOrder));
        ls.forEach(l -> types.add(l.pt));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("projectCode", code);
        m.put("projectName", req.data.project(code).projectName);
        m.put("openCeremonyDate", day.toString().replace("-", ""));
        m.put("saleAmt", yuan(ls.stream().mapToDouble(l -> l.soldAmt).sum()));
        m.put("saleQty", BigDecimal.valueOf(sold));
        m.put("saleRate", rate(sold, open));
        m.put("openCereAmt", yuan(ls.stream().mapToDouble(l -> l.openAmt).sum()));
        m.put("openCereQty", BigDecimal.valueOf(open));
        m.put("buildOffNum", BigDecimal.valueOf(buildOff));
        m.put("buildOffConRate", rate(sold, buildOff));
        m.put("signInNum", BigDecimal.valueOf(signIn));
        m.put("signInConRate", rate(sold, signIn));
        m.put("productType", String.join("、", types));
        m.put("typeList", group(ls, l -> l.pt));
        m.put("buildingList", group(ls, l -> l.b));
        m.put("houseList", group(ls, l -> l.h));
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Team t : ts) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("projectName", req.data.project(code).projectName);
            r.put("saleTeam", t.team);
            r.put("buildOffNum", t.buildOff);
            r.put("signInNum", t.signIn);
            r.put("saleQty", ls.stream().filter(l -> l.team.equals(t.team)).mapToInt(l -> l.sold).sum());
            teams.add(r);
        }
        m.put("saleTeamList", teams);
        return m;
    }

    /** The batches grouped by a key, in the order of the data: units and amounts summed, share sold. */
    private static List<Map<String, Object>> group(List<Line> ls, Function<Line, String> key) {
        Map<String, List<Line>> groups = ls.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        groups.forEach((name, g) -> {
            int open = g.stream().mapToInt(l -> l.open).sum();
            int sold = g.stream().mapToInt(l -> l.sold).sum();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("itemName", name);
            r.put("productType", g.stream().map(l -> l.pt).distinct().collect(Collectors.joining("、")));
            r.put("openCereQty", BigDecimal.valueOf(open));
            r.put("saleQty", BigDecimal.valueOf(sold));
            r.put("openCereAmt", yuan(g.stream().mapToDouble(l -> l.openAmt).sum()));
            r.put("saleAmt", yuan(g.stream().mapToDouble(l -> l.soldAmt).sum()));
            r.put("saleRate", rate(sold, open));
            out.add(r);
        });
        return out;
    }

    private static List<Line> lines(Req req) throws IOException {
        return req.data.list("dianzikaipan-openings.json", Line.class);
    }

    private static int typeOrder(String pt) {
        int i = List.of("住宅", "别墅", "商铺", "车位").indexOf(pt);
        return i < 0 ? 99 : i;
    }

    /** An amount in 万元 as 元 with two decimals. */
    static BigDecimal yuan(double wan) {
        return BigDecimal.valueOf(wan).multiply(BigDecimal.valueOf(10000)).setScale(2, RoundingMode.HALF_UP);
    }

    /** part of whole in percent with two decimals; 0 when whole is 0. */
    static BigDecimal rate(int part, int whole) {
        return whole == 0 ? BigDecimal.ZERO.setScale(2)
                : BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP);
    }

    private static int number(Req req, String name, int fallback) throws ApiError {
        try {
            return Integer.parseInt(req.param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            throw new ApiError("400", name + " 不是数字: " + req.param(name));
        }
    }
}
