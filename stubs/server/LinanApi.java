/*
 * Part of the stub report server (see StubServer): the endpoints of the 来电、带看、渠道 reports and
 * of the full-screen roll call of visits (接待点名). Their records are linan-calls.json (calls per
 * project and day), linan-visits.json (visits per project and day), linan-channels.json (customers
 * reported by agencies per project and day) with linan-orgs.json (each agency's channel type), and
 * the subscriptions of deals.json (the deals that visits lead to).
 */
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

class LinanApi {

    /** The calls of one project on one day. */
    static class Call {
        String d;
        String p;
        /** incoming calls (callers) */
        int in;
        /** outgoing calls */
        int out;
        /** incoming calls not answered */
        int miss;
        /** answered calls whose customer record was not edited */
        int uned;
        /** callers lost as customers */
        int lost;
        /** callers who came to visit */
        int vis;
        /** of those, callers who subscribed */
        int deal;
    }

    /** The visits of one project on one day that came by themselves (self) or brought by an owner (old). */
    static class Visit {
        String d;
        String p;
        int self;
        int old;
        /** the hour of each visit of the day, channel visits included */
        List<Integer> h;
    }

    /** The customers that one agency reported to one project on one day. */
    static class Report {
        String d;
        String p;
        String org;
        /** valid reports */
        int ok;
        /** invalid reports */
        int bad;
        /** reported customers who visited */
        int vis;
        /** of those, customers who subscribed */
        int deal;
    }

    static class Org {
        String org;
        String type;
    }

    /** Channel types of linan-orgs.json and the sales channel of deals.json that each stands for. */
    static final String AGENT = "中介分销";
    static final String ONLINE = "线上推广";
    static final String STAFF = "全民营销";
    static final String NATURAL = "自然来访";
    static final String OLD = "老带新";

    private static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter POINT_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private final Data data;
    private final List<Call> calls;
    private final List<Visit> visits;
    private final List<Report> reports;
    private final List<Org> orgs;

    private LinanApi(Data data) throws IOException {
        this.data = data;
        calls = data.list("linan-calls.json", Call.class);
        visits = data.list("linan-visits.json", Visit.class);
        reports = data.list("linan-channels.json", Report.class);
        orgs = data.list("linan-orgs.json", Org.class);
    }

    static void register(StubServer server) {
        LinanApi api;
        try {
            api = new LinanApi(server.data());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // 来电
        server.on("api/sm/monthCallsCount", api::callsCount);
        server.on("api/sm/monthCallsAnalysis", api::callsTrend);
        server.on("api/sm/callInOutConversion", api::callsConversion);
        server.on("api/sm/areaCallsAnalysis", req -> api.callSituation(req, false));
        server.on("api/sm/areaCallsAnalysisProject", req -> api.callSituation(req, true));
        server.on("api/sm/callCompletionRate", req -> api.callRate(req, CONNECT));
        server.on("api/sm/callCompletionRateProject", req -> api.callRateRows(req, CONNECT, true));
        server.on("api/sm/callsEditRate", req -> api.callRate(req, EDIT));
        server.on("api/sm/callsEditRateProject", req -> api.callRateRows(req, EDIT, true));
        server.on("api/sm/callLoseRate", req -> api.callRate(req, LOSE));
        server.on("api/sm/callLoseRateProject", req -> api.callRateRows(req, LOSE, true));
        // 渠道
        server.on("api/sm/monthStrikeCount", api::channelCount);
        server.on("api/sm/monthStrikeTrend", api::channelTrend);
        server.on("api/sm/yearStrikeTrend", api::channelYear);
        server.on("api/sm/areaVisitRate", req -> api.channelRows(req, false));
        server.on("api/sm/areaVisitRateProject", req -> api.channelRows(req, true));
        server.on("api/sm/ditchVisitRate", api::channelTypes);
        server.on("api/sm/orgVisitRate", api::channelOrgs);
        // 带看
        server.on("api/sm/monthVisitGather", api::visitCount);
        server.on("api/sm/monthVisitConut", api::visitTrend);
        server.on("api/sm/monthVisitRate", req -> api.visitSituation(req, false));
        server.on("api/sm/monthVisitRateProject", req -> api.visitSituation(req, true));
        server.on("api/sm/monthStrikeRate", api::visitDealRate);
        server.on("api/sm/monthStrikeRateProject", api::visitDealRateProjects);
        server.on("api/sm/monthVisitChannel", api::visitChannels);
        server.on("api/sm/arriveVisitRate", api::visitAnalysis);
        // 接待点名
        server.on("api/sm/ReceptionPointWeek", api::pointWeek);
        server.on("api/sm/ReceptionBasicData", api::receptionTable);
        server.on("api/sm/ReceptionDetailData", api::receptionDetail);
        server.on("api/sm/RecGetAreas", api::areas);
    }

    // ---------------------------------------------------------------- the query: period and scope

    /** The period that "month" names: a month (yyyy-M or yyyy-MM), keyed by day, or a year (yyyy), keyed by month. */
    static final class Period {
        final Periods.Span span;
        final LocalDate from;
        final LocalDate to;
        final boolean year;

        Period(String text) throws ApiError {
            span = Periods.monthOrYear(text);
            year = span.wholeYear;
            from = span.from;
            to = span.to;
        }

        boolean contains(String day) {
            return span.contains(day);
        }

        /** The keys of the trend charts: MM-dd for each day of a month, yyyy-MM for each month of a year. */
        List<String> keys() {
            List<String> keys = new ArrayList<>();
            if (year) {
                for (int m = 1; m <= 12; m++) {
                    keys.add(YearMonth.of(from.getYear(), m).toString());
                }
            } else {
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    keys.add(d.format(DAY_KEY));
                }
            }
            return keys;
        }

        String key(String day) {
            LocalDate d = LocalDate.parse(day);
            return year ? YearMonth.from(d).toString() : d.format(DAY_KEY);
        }
    }

    /** The period of a report request, once the login is known to be valid. */
    private static Period period(Req req) throws ApiError {
        req.user();
        return new Period(req.required("month"));
    }

    /** The user's projects, only those of the area named by "area" when it is sent. */
    private List<Data.Project> scope(Req req) throws ApiError {
        List<Data.Project> ps = req.projects();
        String areaName = req.param("area");
        if (areaName == null || areaName.isEmpty()) {
            return ps;
        }
        return Data.inArea(ps, areaNamed(areaName).areaCode);
    }

    /** The area of that name; another name is refused (400). */
    private Data.Area areaNamed(String name) throws ApiError {
        return data.areas.stream().filter(a -> a.areaName.equals(name)).findFirst()
                .orElseThrow(() -> new ApiError("400", "没有这个区域: " + name));
    }

    /** One row per area of the projects (byProject false) or per project, named as the app shows them. */
    private List<Group> groups(List<Data.Project> ps, boolean byProject) {
        List<Group> out = new ArrayList<>();
        for (Data.Group g : data.groups(ps, !byProject)) {
            out.add(new Group(g.name, codes(g.projects)));
        }
        return out;
    }

    static final class Group {
        final String name;
        final Set<String> projects;

        Group(String name, Set<String> projects) {
            this.name = name;
            this.projects = projects;
        }
    }

    private static Set<String> codes(List<Data.Project> ps) {
        return ps.stream().map(p -> p.projectCode).collect(Collectors.toSet());
    }

    private <T> List<T> pick(List<T> records, Function<T, String> project, Function<T, String> day,
                             Set<String> projects, Predicate<String> when) {
        return records.stream().filter(r -> projects.contains(project.apply(r)) && when.test(day.apply(r)))
                .collect(Collectors.toList());
    }

    private List<Call> calls(Set<String> ps, Predicate<String> when) {
        return pick(calls, c -> c.p, c -> c.d, ps, when);
    }

    private List<Visit> visits(Set<String> ps, Predicate<String> when) {
        return pick(visits, v -> v.p, v -> v.d, ps, when);
    }

    private List<Report> reports(Set<String> ps, Predicate<String> when) {
        return pick(reports, r -> r.p, r -> r.d, ps, when);
    }

    /** Subscriptions (the deals that visits lead to) of the given sales channel, or of all channels when null. */
    private int deals(Set<String> ps, Predicate<String> when, String channel) {
        return (int) data.deals.stream().filter(d -> "subscribe".equals(d.k) && ps.contains(d.p) && when.test(d.d)
                && (channel == null || channel.equals(d.ch))).count();
    }

    private static <T> int sum(List<T> records, ToIntFunction<T> f) {
        return records.stream().mapToInt(f).sum();
    }

    /** part of whole as the app's rate text: "41.67%", "100%", and "0" when part or whole is 0. */
    static String rate(int part, int whole) {
        if (part == 0 || whole == 0) {
            return "0";
        }
        BigDecimal r = BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP);
        return r.stripTrailingZeros().toPlainString() + "%";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> title(int count, String rate1, String rate2) {
        return map("calls", count, "rate1", rate1, "rate2", rate2);
    }

    /** A trend series {type, value: [{key, value}]} with one value per key of the period. */
    private static <T> Map<String, Object> series(String type, Period period, List<T> records, Function<T, String> day,
                                                  Function<List<T>, Object> value) {
        Map<String, List<T>> byKey = new LinkedHashMap<>();
        for (String key : period.keys()) {
            byKey.put(key, new ArrayList<>());
        }
        for (T r : records) {
            byKey.get(period.key(day.apply(r))).add(r);
        }
        List<Map<String, Object>> values = new ArrayList<>();
        byKey.forEach((key, rs) -> values.add(map("key", key, "value", value.apply(rs))));
        return map("type", type, "value", values);
    }

    // ---------------------------------------------------------------- 来电

    /** Head of the call report: incoming calls, callers who visited of all callers, callers who subscribed of those who visited. */
    Object callsCount(Req req) throws ApiError {
        Period period = period(req);
        List<Call> cs = calls(codes(scope(req)), period::contains);
        int in = sum(cs, c -> c.in), vis = sum(cs, c -> c.vis), deal = sum(cs, c -> c.deal);
        return title(in, rate(vis, in), rate(deal, vis));
    }

    /** Incoming (type 1) and outgoing (type 2) calls per day of the month, or per month of the year. */
    Object callsTrend(Req req) throws ApiError {
        Period period = period(req);
        List<Call> cs = calls(codes(scope(req)), period::contains);
        return List.of(
                series("1", period, cs, c -> c.d, rs -> String.valueOf(sum(rs, c -> c.in))),
                series("2", period, cs, c -> c.d, rs -> String.valueOf(sum(rs, c -> c.out))));
    }

    /** Per day (or month): callers who visited of all callers (type 1), callers who subscribed of those who visited (type 2). */
    Object callsConversion(Req req) throws ApiError {
        Period period = period(req);
        List<Call> cs = calls(codes(scope(req)), period::contains);
        return List.of(
                series("1", period, cs, c -> c.d, rs -> rate(sum(rs, c -> c.vis), sum(rs, c -> c.in))),
                series("2", period, cs, c -> c.d, rs -> rate(sum(rs, c -> c.deal), sum(rs, c -> c.vis))));
    }

    /** Per area (or per project of "area"): calls, callers who visited (fail), who subscribed (success), and both rates. */
    Object callSituation(Req req, boolean byProject) throws ApiError {
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups(scope(req), byProject)) {
            List<Call> cs = calls(g.projects, period::contains);
            int in = sum(cs, c -> c.in), vis = sum(cs, c -> c.vis), deal = sum(cs, c -> c.deal);
            rows.add(map("name", g.name, "calls", in, "fail", vis, "success", deal,
                    "sucRate", rate(vis, in), "rate", rate(deal, vis)));
        }
        return rows;
    }

    /** A call rate: the count shown as calls, the count shown as fail, and the rate computed from them. */
    interface CallRate {
        int calls(List<Call> cs);

        int fail(List<Call> cs);

        String rate(int calls, int fail);
    }

    /** Connected calls: incoming calls, those not answered, the share answered. */
    static final CallRate CONNECT = new CallRate() {
        public int calls(List<Call> cs) {
            return sum(cs, c -> c.in);
        }

        public int fail(List<Call> cs) {
            return sum(cs, c -> c.miss);
        }

        public String rate(int calls, int fail) {
            return LinanApi.rate(calls - fail, calls);
        }
    };

    /** Edited customer records: answered calls (records to edit), records not edited, the share edited. */
    static final CallRate EDIT = new CallRate() {
        public int calls(List<Call> cs) {
            return sum(cs, c -> c.in - c.miss);
        }

        public int fail(List<Call> cs) {
            return sum(cs, c -> c.uned);
        }

        public String rate(int calls, int fail) {
            return LinanApi.rate(calls - fail, calls);
        }
    };

    /** Lost customers: callers, callers lost, the share lost. */
    static final CallRate LOSE = new CallRate() {
        public int calls(List<Call> cs) {
            return sum(cs, c -> c.in);
        }

        public int fail(List<Call> cs) {
            return sum(cs, c -> c.lost);
        }

        public String rate(int calls, int fail) {
            return LinanApi.rate(fail, calls);
        }
    };

    /** {rate of all the user's projects, data: one row per area}. */
    Object callRate(Req req, CallRate kind) throws ApiError {
        Period period = period(req);
        List<Call> all = calls(codes(scope(req)), period::contains);
        return map("rate", kind.rate(kind.calls(all), kind.fail(all)), "data", callRateRows(req, kind, false));
    }

    /** One row {name, calls, fail, rate} per area, or per project of "area". */
    List<Map<String, Object>> callRateRows(Req req, CallRate kind, boolean byProject) throws ApiError {
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups(scope(req), byProject)) {
            List<Call> cs = calls(g.projects, period::contains);
            int n = kind.calls(cs), fail = kind.fail(cs);
            rows.add(map("name", g.name, "calls", n, "fail", fail, "rate", kind.rate(n, fail)));
        }
        return rows;
    }

    // ---------------------------------------------------------------- 渠道

    private String typeOf(String org) {
        return orgs.stream().filter(o -> o.org.equals(org)).map(o -> o.type).findFirst().orElse("");
    }

    /** Head of the channel report: valid reports, visits of valid reports, deals of visits. */
    Object channelCount(Req req) throws ApiError {
        Period period = period(req);
        List<Report> rs = reports(codes(scope(req)), period::contains);
        int ok = sum(rs, r -> r.ok), vis = sum(rs, r -> r.vis), deal = sum(rs, r -> r.deal);
        return title(ok, rate(vis, ok), rate(deal, vis));
    }

    /** Valid reports (type 1) and visits (type 2) per day of the month. */
    Object channelTrend(Req req) throws ApiError {
        Period period = period(req);
        List<Report> rs = reports(codes(scope(req)), period::contains);
        return List.of(
                series("1", period, rs, r -> r.d, list -> sum(list, r -> r.ok)),
                series("2", period, rs, r -> r.d, list -> sum(list, r -> r.vis)));
    }

    /** Per channel type, per month of the year of "month": valid reports (value) and visits (value2). */
    Object channelYear(Req req) throws ApiError {
        Period year = new Period(req.required("month").trim().substring(0, 4));
        List<Report> rs = reports(codes(scope(req)), year::contains);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String type : types()) {
            List<Report> ofType = rs.stream().filter(r -> typeOf(r.org).equals(type)).collect(Collectors.toList());
            List<Map<String, Object>> values = new ArrayList<>();
            for (String key : year.keys()) {
                List<Report> inMonth = ofType.stream().filter(r -> year.key(r.d).equals(key)).collect(Collectors.toList());
                values.add(map("key", key, "value", String.valueOf(sum(inMonth, r -> r.ok)),
                        "value2", String.valueOf(sum(inMonth, r -> r.vis))));
            }
            rows.add(map("type", type, "value", values));
        }
        return rows;
    }

    private List<String> types() {
        return new ArrayList<>(orgs.stream().map(o -> o.type).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    /**
     * A channel row: total reports, valid ones (selfVisit) and their share, invalid ones (mediumVisit)
     * and their share, visits (selfDrains) of valid reports, deals (oldBeltNew) of visits, and the
     * valid reports of the staff channel 全民营销 (fullStaff) with their share of valid reports.
     */
    private Map<String, Object> channelRow(String name, List<Report> rs) {
        int ok = sum(rs, r -> r.ok), bad = sum(rs, r -> r.bad), vis = sum(rs, r -> r.vis), deal = sum(rs, r -> r.deal);
        int staff = sum(rs.stream().filter(r -> typeOf(r.org).equals(STAFF)).collect(Collectors.toList()), r -> r.ok);
        int total = ok + bad;
        return map("name", name, "total", total,
                "selfVisit", ok, "selfVisitRate", rate(ok, total),
                "mediumVisit", bad, "mediumVisitRate", rate(bad, total),
                "selfDrains", vis, "selfDrainsRate", rate(vis, ok),
                "oldBeltNew", deal, "oldBeltNewRate", rate(deal, vis),
                "fullStaff", staff, "fullStaffRate", rate(staff, ok));
    }

    /** Channel rows per area, or per project of "area". */
    Object channelRows(Req req, boolean byProject) throws ApiError {
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups(scope(req), byProject)) {
            rows.add(channelRow(g.name, reports(g.projects, period::contains)));
        }
        return rows;
    }

    /** Channel rows per channel type. */
    Object channelTypes(Req req) throws ApiError {
        Period period = period(req);
        List<Report> rs = reports(codes(scope(req)), period::contains);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String type : types()) {
            rows.add(channelRow(type, rs.stream().filter(r -> typeOf(r.org).equals(type)).collect(Collectors.toList())));
        }
        return rows;
    }

    /** Channel rows per agency that reported in the period. */
    Object channelOrgs(Req req) throws ApiError {
        Period period = period(req);
        List<Report> rs = reports(codes(scope(req)), period::contains);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Org o : orgs) {
            List<Report> of = rs.stream().filter(r -> r.org.equals(o.org)).collect(Collectors.toList());
            if (!of.isEmpty()) {
                rows.add(channelRow(o.org, of));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- 带看

    /** The visits of each channel: 自访, 中介, 自渠, 老带新, 全民/员工 (the last three from the agencies' reports). */
    private int[] visitsByChannel(Set<String> ps, Predicate<String> when) {
        List<Visit> vs = visits(ps, when);
        List<Report> rs = reports(ps, when);
        return new int[]{
                sum(vs, v -> v.self),
                sum(rs.stream().filter(r -> typeOf(r.org).equals(AGENT)).collect(Collectors.toList()), r -> r.vis),
                sum(rs.stream().filter(r -> typeOf(r.org).equals(ONLINE)).collect(Collectors.toList()), r -> r.vis),
                sum(vs, v -> v.old),
                sum(rs.stream().filter(r -> typeOf(r.org).equals(STAFF)).collect(Collectors.toList()), r -> r.vis)};
    }

    private int visitTotal(Set<String> ps, Predicate<String> when) {
        return sum(visits(ps, when), v -> v.h.size());
    }

    /** Head of the visit report: visits, and subscriptions of visits. */
    Object visitCount(Req req) throws ApiError {
        Period period = period(req);
        Set<String> ps = codes(scope(req));
        int total = visitTotal(ps, period::contains);
        return title(total, rate(deals(ps, period::contains, null), total), null);
    }

    /** Visits per day of the month: [{key, value}]. */
    Object visitTrend(Req req) throws ApiError {
        Period period = period(req);
        List<Visit> vs = visits(codes(scope(req)), period::contains);
        List<Map<String, Object>> values = new ArrayList<>();
        for (String key : period.keys()) {
            values.add(map("key", key, "value", sum(vs.stream().filter(v -> period.key(v.d).equals(key))
                    .collect(Collectors.toList()), v -> v.h.size())));
        }
        return values;
    }

    private Map<String, Object> situationRow(String name, int[] ch) {
        int total = Arrays.stream(ch).sum();
        return map("name", name, "total", total,
                "selfVisit", ch[0], "selfVisitRate", rate(ch[0], total),
                "mediumVisit", ch[1], "mediumVisitRate", rate(ch[1], total),
                "selfDrains", ch[2], "selfDrainsRate", rate(ch[2], total),
                "oldBeltNew", ch[3], "oldBeltNewRate", rate(ch[3], total),
                "fullStaff", ch[4], "fullStaffRate", rate(ch[4], total));
    }

    /** Visits per channel with each channel's share, per area or per project of "area". */
    Object visitSituation(Req req, boolean byProject) throws ApiError {
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups(scope(req), byProject)) {
            rows.add(situationRow(g.name, visitsByChannel(g.projects, period::contains)));
        }
        return rows;
    }

    private List<Map<String, Object>> dealRates(Req req, boolean byProject) throws ApiError {
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups(scope(req), byProject)) {
            rows.add(map("key", g.name, "value",
                    rate(deals(g.projects, period::contains, null), visitTotal(g.projects, period::contains))));
        }
        return rows;
    }

    /** {rate: subscriptions of visits of all the user's projects, data: per area {key: area, value: rate}}. */
    Object visitDealRate(Req req) throws ApiError {
        Period period = period(req);
        Set<String> ps = codes(scope(req));
        return map("rate", rate(deals(ps, period::contains, null), visitTotal(ps, period::contains)),
                "data", dealRates(req, false));
    }

    Object visitDealRateProjects(Req req) throws ApiError {
        return dealRates(req, true);
    }

    /** Visits per channel, per project. */
    Object visitChannels(Req req) throws ApiError {
        return visitSituation(req, true);
    }

    /** Per visit channel: visits (calls), subscriptions of that sales channel (success), and their rate. */
    Object visitAnalysis(Req req) throws ApiError {
        Period period = period(req);
        Set<String> ps = codes(scope(req));
        int[] ch = visitsByChannel(ps, period::contains);
        String[] names = {"自然来访", "中介", "自建渠道", "老带新", "员工"};
        String[] dealChannels = {NATURAL, AGENT, ONLINE, OLD, STAFF};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int deals = deals(ps, period::contains, dealChannels[i]);
            rows.add(map("name", names[i], "calls", ch[i], "success", deals, "rate", rate(deals, ch[i])));
        }
        return rows;
    }

    // ---------------------------------------------------------------- 接待点名

    private static Predicate<String> between(LocalDate from, LocalDate to) {
        return day -> {
            LocalDate d = LocalDate.parse(day);
            return !d.isBefore(from) && !d.isAfter(to);
        };
    }

    /** The hours of a day's visits that the roll call shows: 8:00 to 21:00. */
    static final int FIRST_HOUR = 8;
    static final int LAST_HOUR = 21;

    /**
     * Visits of the user's projects per hour, startDate..endDate, oldest first: each day's first
     * point is keyed "yyyy/MM/dd 8:00", the others "H:00"; value2 names the point for the marker.
     */
    Object pointWeek(Req req) throws ApiError {
        Set<String> ps = codes(req.projects());
        LocalDate from = req.date("startDate"), to = req.date("endDate");
        List<Map<String, Object>> points = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            int[] hours = hours(visits(ps, Set.of(d.toString())::contains));
            for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) {
                String key = h == FIRST_HOUR ? d.format(POINT_DAY) + " " + h + ":00" : h + ":00";
                points.add(map("key", key, "value", String.valueOf(hours[h]),
                        "value2", d.format(DAY_KEY) + " " + h + ":00 来访"));
            }
        }
        return points;
    }

    private static int[] hours(List<Visit> vs) {
        int[] hours = new int[24];
        for (Visit v : vs) {
            for (int h : v.h) {
                hours[h]++;
            }
        }
        return hours;
    }

    /** The hours sent as "9,14", or null for all. */
    private static Set<Integer> hourFilter(Req req) throws ApiError {
        String text = req.param("hour");
        if (text == null || text.isEmpty()) {
            return null;
        }
        Set<Integer> hours = new LinkedHashSet<>();
        try {
            for (String h : text.split(",")) {
                hours.add(Integer.parseInt(h.trim()));
            }
        } catch (NumberFormatException e) {
            throw new ApiError("400", "时间格式错误: " + text);
        }
        return hours;
    }

    /** The days endDate back to startDate, newest first (the table's columns). */
    private static List<LocalDate> days(Req req) throws ApiError {
        LocalDate from = req.date("startDate"), to = req.date("endDate");
        if (from.isAfter(to)) {
            throw new ApiError("400", "开始日期晚于结束日期");
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
            days.add(d);
        }
        return days;
    }

    /** A table row: level ("0" area, "1" project), name, hour ("total" or "9"), and visits per day. */
    private List<String> receptionRow(String level, String name, Set<String> ps, List<LocalDate> days,
                                      Set<Integer> hours, Integer hour) {
        List<String> row = new ArrayList<>(List.of(level, name, hour == null ? "total" : String.valueOf(hour)));
        Map<String, List<Visit>> byDay = visits(ps, between(days.get(days.size() - 1), days.get(0))).stream()
                .collect(Collectors.groupingBy(v -> v.d));
        for (LocalDate d : days) {
            int n = 0;
            for (Visit v : byDay.getOrDefault(d.toString(), List.of())) {
                for (int h : v.h) {
                    if (hour != null ? h == hour : hours == null || hours.contains(h)) {
                        n++;
                    }
                }
            }
            row.add(String.valueOf(n));
        }
        return row;
    }

    /** Project rows of one area: a total row per project, or a row per project and chosen hour. */
    private List<List<String>> projectRows(List<Data.Project> ps, List<LocalDate> days, Set<Integer> hours) {
        List<List<String>> rows = new ArrayList<>();
        for (Data.Project p : ps) {
            if (hours == null) {
                rows.add(receptionRow("1", p.projectName, Set.of(p.projectCode), days, null, null));
            } else {
                for (int h : hours) {
                    rows.add(receptionRow("1", p.projectName, Set.of(p.projectCode), days, hours, h));
                }
            }
        }
        return rows;
    }

    /**
     * The roll-call table: a header row ("", 区域/项目, 时间, the days newest first), then per area of
     * the user's projects its row of visits per day (of the chosen hours), followed by its project
     * rows when the area was chosen in the filter (areas and projects, as ids) or is the expanded one
     * (chooseArea). An empty list when no area is left.
     */
    Object receptionTable(Req req) throws ApiError {
        List<Data.Project> ps = req.projects();
        List<LocalDate> days = days(req);
        Set<Integer> hours = hourFilter(req);
        String areaIds = req.param("areas");
        Set<String> chosenAreas = areaIds == null || areaIds.isEmpty() ? null : Set.of(areaIds.split(","));
        String projectIds = req.param("projects");
        Set<String> chosenProjects = projectIds == null || projectIds.isEmpty() ? null : Set.of(projectIds.split(","));
        String expanded = req.param("chooseArea", "");
        List<List<String>> rows = new ArrayList<>();
        for (Data.Area a : data.areasOf(ps)) {
            if (chosenAreas != null && !chosenAreas.contains(a.areaCode)) {
                continue;
            }
            List<Data.Project> inArea = ps.stream().filter(p -> p.areaCode.equals(a.areaCode)
                    && (chosenProjects == null || chosenProjects.contains(p.projectCode))).collect(Collectors.toList());
            if (inArea.isEmpty()) {
                continue;
            }
            rows.add(receptionRow("0", a.areaName, codes(inArea), days, hours, null));
            if (chosenAreas != null || a.areaName.equals(expanded)) {
                rows.addAll(projectRows(inArea, days, hours));
            }
        }
        if (rows.isEmpty()) {
            return rows;
        }
        List<String> header = new ArrayList<>(List.of("", "区域/项目", "时间"));
        days.forEach(d -> header.add(d.toString()));
        rows.add(0, header);
        return rows;
    }

    /** The project rows of the area named by "areas", within the user's projects. */
    Object receptionDetail(Req req) throws ApiError {
        String name = req.required("areas");
        Data.Area area = areaNamed(name);
        List<Data.Project> ps = Data.inArea(req.projects(), area.areaCode);
        return projectRows(ps, days(req), hourFilter(req));
    }

    /** The areas with their projects, ids and names, for the filter (sent without an account). */
    Object areas(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Area a : data.areas) {
            List<Map<String, Object>> childs = new ArrayList<>();
            for (Data.Project p : data.projectsIn(a.areaCode)) {
                childs.add(map("id", p.projectCode, "name", p.projectName));
            }
            out.add(map("id", a.areaCode, "name", a.areaName, "childs", childs));
        }
        return out;
    }
}
