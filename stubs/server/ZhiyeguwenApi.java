/* Part of the stub report server (see StubServer): the endpoints of the 置业顾问 reports. */
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The sales consultants' reports (see stubs/data/README.md, "置业顾问"): the ranking of projects and
 * consultants, a project's consultant tables, the filter lists and the list of subscriptions not
 * yet signed. Sales channels count as 合格 (自然来访, 老带新), 签认 (中介分销) and 其它 (线上推广);
 * GDF (再定/换) are the check-outs. A subscription belongs to the contract, payments and check-out
 * of the same unit: same project, consultant, property type, channel and floor area, dated from
 * the subscription on.
 */
class ZhiyeguwenApi {
    static final String CH_AGENCY = "中介分销";
    static final String CH_ONLINE = "线上推广";
    static final String CH_WALK_IN = "自然来访";
    static final String CH_REFERRAL = "老带新";

    /** A consultant's workload of one day (zhiyeguwen-workload.json). */
    static class Work {
        String d;
        String p;
        String c;
        int calls;
        int firstVisits;
        int reVisits;
        int followUps;
        int returnVisits;
        int edits;
    }

    /** The papers of one subscription (zhiyeguwen-subscriptions.json). */
    static class Paper {
        String p;
        String d;
        String c;
        double sqm;
        String building;
        String unit;
        String customer;
        String due;
        String reason;
    }

    /** The records of this area: its own files and the deals grouped by unit. */
    static class Records {
        final List<Work> work;
        final Map<String, Paper> papers = new LinkedHashMap<>();
        final Map<String, List<Data.Deal>> byUnit = new LinkedHashMap<>();

        Records(Data data) throws IOException {
            work = data.list("zhiyeguwen-workload.json", Work.class);
            for (Paper paper : data.list("zhiyeguwen-subscriptions.json", Paper.class)) {
                papers.put(paper.p + "|" + paper.d + "|" + paper.c + "|" + paper.sqm, paper);
            }
            for (Data.Deal d : data.deals) {
                byUnit.computeIfAbsent(unit(d), k -> new ArrayList<>()).add(d);
            }
        }

        /** The subscription's papers; a subscription that the file lacks shows "--" for each. */
        Paper paper(Data.Deal subscription) {
            Paper paper = papers.get(subscription.p + "|" + subscription.d + "|" + subscription.c + "|" + subscription.sqm);
            if (paper == null) {
                paper = new Paper();
                paper.building = paper.unit = paper.customer = paper.due = paper.reason = "--";
            }
            return paper;
        }

        /** The records of the subscription's unit of one kind, dated from the subscription to the day. */
        List<Data.Deal> after(Data.Deal first, String kind, LocalDate to) {
            return byUnit.get(unit(first)).stream().filter(d -> d.k.equals(kind)
                    && d.d.compareTo(first.d) >= 0 && !d.date().isAfter(to)).collect(Collectors.toList());
        }

        /** The subscription is neither signed nor checked out on the day (and was made by then). */
        boolean open(Data.Deal subscription, LocalDate day) {
            return !subscription.date().isAfter(day) && after(subscription, "sign", day).isEmpty()
                    && after(subscription, "checkout", day).isEmpty();
        }
    }

    private static final Map<Data, Records> RECORDS = new WeakHashMap<>();

    static synchronized Records records(Data data) {
        return RECORDS.computeIfAbsent(data, d -> {
            try {
                return new Records(d);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    static String unit(Data.Deal d) {
        return d.p + "|" + d.c + "|" + d.pt + "|" + d.ch + "|" + d.sqm;
    }

    static void register(StubServer server) {
        server.on("api/sm/getRankingList", req -> ranking(req));
        server.on("api/sm/getProjectRankingList", req -> projectRanking(req, LocalDate.now()));
        server.on("api/sm/getConditions", req -> conditions(req));
        server.on("api/sm/getConsultantDetail", req -> details(req, LocalDate.now()));
    }

    /**
     * The period of getProjectRankingList: timeType 1 a month or year, 2 the week "yyyy-ww" (week w
     * of the year counted from its ISO week 1, so week 0 is the last week of the year before),
     * 3 the day "yyyy-MM-dd".
     */
    static Periods.Span period(String timeType, String text) throws ApiError {
        switch (timeType) {
            case "1":
                return Periods.monthOrYear(text);
            case "2": {
                String[] p = text.trim().split("-");
                try {
                    LocalDate from = Periods.weekStart(Integer.parseInt(p[0]), 1).plusWeeks(Integer.parseInt(p[1]) - 1);
                    return new Periods.Span(from, from.plusDays(6));
                } catch (RuntimeException e) {
                    throw new ApiError("400", "周格式错误: " + text);
                }
            }
            case "3": {
                LocalDate d = Periods.day(text);
                return new Periods.Span(d, d);
            }
            default:
                throw new ApiError("400", "timeType 只能是 1、2 或 3");
        }
    }

    // ---------------------------------------------------------------- api/sm/getRankingList

    /**
     * 置业顾问排名榜 of the month or year sent ("month"), for the user's projects or those of the area
     * sent ("areaCode", one of the user's): each project's contracts (业绩) against its contract
     * quota, split by channel into 合格/签认/其它, and its check-outs (GDF); each consultant's
     * subscriptions (销售), contracts, agency contracts (签认) and check-outs. Projects with no
     * contract, quota or check-out and consultants with nothing in the period are left out; both
     * lists come in ranking order of the sort type sent.
     */
    static Map<String, Object> ranking(Req req) throws ApiError {
        List<Data.Project> visible = req.projects();
        List<Data.Project> ps = req.projects(req.param("areaCode"), null);
        Periods.Span period = Periods.monthOrYear(req.required("month"));
        String projectSort = req.param("projectSortType", "1");
        String constSort = req.param("constSortType", "1");
        if (!projectSort.matches("[123]") || !constSort.matches("[12]")) {
            throw new ApiError("400", "排序类型错误");
        }

        List<Map<String, Object>> projects = new ArrayList<>();
        List<BigDecimal> sortKeys = new ArrayList<>();
        for (Data.Project p : ps) {
            List<Data.Deal> signs = req.data.deals("sign", List.of(p), period::contains);
            List<Data.Deal> checkouts = req.data.deals("checkout", List.of(p), period::contains);
            BigDecimal quota = BigDecimal.ZERO;
            for (Data.Quota q : req.data.quotas(List.of(p), YearMonth.from(period.from).toString(), YearMonth.from(period.to).toString())) {
                quota = quota.add(BigDecimal.valueOf(q.sign));
            }
            BigDecimal yj = amt(signs);
            if (signs.isEmpty() && checkouts.isEmpty() && quota.signum() == 0) {
                continue;
            }
            BigDecimal rate = quota.signum() == 0 ? BigDecimal.ZERO
                    : yj.multiply(BigDecimal.valueOf(100)).divide(quota, 2, RoundingMode.HALF_UP);
            List<Data.Deal> hg = channels(signs, CH_WALK_IN, CH_REFERRAL);
            List<Data.Deal> qb = channels(signs, CH_AGENCY);
            List<Data.Deal> other = channels(signs, CH_ONLINE);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("projectCode", p.projectCode);
            m.put("projectName", p.projectName);
            m.put("yjAmt", text(yj));
            m.put("yjCount", units(signs));
            m.put("yjQuota", text(quota));
            m.put("yjRate", rate.setScale(2, RoundingMode.HALF_UP).toPlainString());
            m.put("hgAmt", text(amt(hg)));
            m.put("hgCount", units(hg));
            m.put("qbAmt", text(amt(qb)));
            m.put("qbCount", units(qb));
            m.put("otherAmt", text(amt(other)));
            m.put("otherCount", units(other));
            m.put("gdfAmt", text(amt(checkouts)));
            m.put("gdfCount", units(checkouts));
            projects.add(m);
            sortKeys.add("1".equals(projectSort) ? yj : "2".equals(projectSort) ? BigDecimal.valueOf(units(signs)) : rate);
        }

        List<Map<String, Object>> consultants = new ArrayList<>();
        List<BigDecimal> constKeys = new ArrayList<>();
        for (Data.Project p : ps) {
            for (String c : p.consultants) {
                Predicate<Data.Deal> mine = d -> c.equals(d.c) && period.contains(d);
                List<Data.Deal> subs = req.data.deals("subscribe", List.of(p), mine);
                List<Data.Deal> signs = req.data.deals("sign", List.of(p), mine);
                List<Data.Deal> checkouts = req.data.deals("checkout", List.of(p), mine);
                if (subs.isEmpty() && signs.isEmpty() && checkouts.isEmpty()) {
                    continue;
                }
                List<Data.Deal> qb = channels(signs, CH_AGENCY);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("constName", c);
                m.put("saleAmt", text(amt(subs)));
                m.put("saleCount", units(subs));
                m.put("signAmt", text(amt(signs)));
                m.put("signCount", units(signs));
                m.put("qbAmt", text(amt(qb)));
                m.put("qbCount", units(qb));
                m.put("gdfAmt", text(amt(checkouts)));
                m.put("gdfCount", units(checkouts));
                consultants.add(m);
                constKeys.add("1".equals(constSort) ? amt(subs) : BigDecimal.valueOf(units(subs)));
            }
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("areaList", req.data.areasOf(visible));
        answer.put("projectRanking", descending(projects, sortKeys));
        answer.put("consultantRanking", descending(consultants, constKeys));
        return answer;
    }

    // ---------------------------------------------------------- api/sm/getProjectRankingList

    /**
     * The consultant tables of the project sent (one of the user's), or of all the user's projects,
     * for the period of timeType and month. The figures of the period are sums of its records;
     * 认购未签 and the receivables are the state at the period's end, or today when the period ends
     * later.
     */
    static Map<String, Object> projectRanking(Req req, LocalDate today) throws ApiError {
        List<Data.Project> ps = req.projects(null, req.param("projectCode"));
        Periods.Span period = period(req.required("timeType"), req.required("month"));
        LocalDate cut = period.to.isAfter(today) ? today : period.to;
        Records rec = records(req.data);
        Periods.Span yearToDate = new Periods.Span(period.to.withDayOfYear(1), period.to);

        List<Map<String, Object>> achievements = new ArrayList<>();
        List<BigDecimal> achievementKeys = new ArrayList<>();
        List<Map<String, Object>> workloads = new ArrayList<>();
        List<BigDecimal> workloadKeys = new ArrayList<>();
        List<Map<String, Object>> unsigned = new ArrayList<>();
        List<BigDecimal> unsignedKeys = new ArrayList<>();
        List<Map<String, Object>> formal = new ArrayList<>();
        List<BigDecimal> formalKeys = new ArrayList<>();
        List<Map<String, Object>> temp = new ArrayList<>();
        List<BigDecimal> tempKeys = new ArrayList<>();

        for (Data.Project p : ps) {
            for (String c : p.consultants) {
                List<Data.Deal> all = req.data.deals.stream().filter(d -> d.p.equals(p.projectCode) && c.equals(d.c))
                        .collect(Collectors.toList());
                List<Data.Deal> signs = of(all, "sign", period);
                List<Data.Deal> payments = of(all, "payment", period);
                List<Data.Deal> subs = of(all, "subscribe", period);
                List<Data.Deal> checkouts = of(all, "checkout", period);
                List<Data.Deal> signsOfYear = of(all, "sign", yearToDate);
                List<Data.Deal> subsOpen = subs.stream().filter(s -> rec.open(s, cut)).collect(Collectors.toList());
                if (!(signs.isEmpty() && payments.isEmpty() && subs.isEmpty() && checkouts.isEmpty() && signsOfYear.isEmpty())) {
                    List<Data.Deal> cash = payments.stream().filter(d -> "一次性付款".equals(d.pay)).collect(Collectors.toList());
                    List<Data.Deal> loans = payments.stream().filter(d -> !"一次性付款".equals(d.pay)).collect(Collectors.toList());
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("constName", c);
                    a.put("signTotalAmt", amt(signsOfYear));
                    a.put("signTotalCount", units(signsOfYear));
                    a.put("signAmt", amt(signs));
                    a.put("signCount", units(signs));
                    a.put("qbAmt", amt(channels(signs, CH_AGENCY)));
                    a.put("qbCount", units(channels(signs, CH_AGENCY)));
                    a.put("paymentCash", amt(cash));
                    a.put("paymentMortgage", amt(loans));
                    a.put("paymentTotal", amt(payments));
                    a.put("subsAmt", amt(subs));
                    a.put("subsCount", units(subs));
                    a.put("subsUnSignAmt", amt(subsOpen));
                    a.put("subsUnSignCount", units(subsOpen));
                    a.put("signSales", amt(channels(signs, CH_WALK_IN)));
                    a.put("signAgency", amt(channels(signs, CH_AGENCY)));
                    a.put("signGroupBuying", amt(channels(signs, CH_REFERRAL)));
                    a.put("signGdf", amt(checkouts));
                    a.put("signOther", amt(channels(signs, CH_ONLINE)));
                    achievements.add(a);
                    achievementKeys.add(amt(signs));
                }

                List<Work> work = rec.work.stream().filter(w -> w.p.equals(p.projectCode) && c.equals(w.c) && period.contains(w.d))
                        .collect(Collectors.toList());
                if (!work.isEmpty()) {
                    int calls = sum(work, w -> w.calls), first = sum(work, w -> w.firstVisits), re = sum(work, w -> w.reVisits);
                    int back = sum(work, w -> w.returnVisits), edits = sum(work, w -> w.edits);
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("constName", c);
                    w.put("incomming", calls);
                    w.put("firstVisit", first);
                    w.put("reVisit", re);
                    w.put("followUp", sum(work, x -> x.followUps));
                    w.put("returnVisit", back);
                    w.put("modifyInfo", edits);
                    w.put("summary", calls + first + re + back + edits);
                    workloads.add(w);
                    workloadKeys.add(BigDecimal.valueOf(calls + first + re + back + edits));
                }

                List<Data.Deal> open = all.stream().filter(d -> d.k.equals("subscribe") && rec.open(d, cut))
                        .collect(Collectors.toList());
                if (!open.isEmpty()) {
                    BigDecimal[] aging = buckets(open, d -> BigDecimal.valueOf(d.amt),
                            d -> ChronoUnit.DAYS.between(d.date(), cut), 15, 30, 45, 60);
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("constCode", c);
                    u.put("constName", c);
                    u.put("amount", amt(open));
                    u.put("agingA", aging[0]);
                    u.put("agingB", aging[1]);
                    u.put("agingC", aging[2]);
                    u.put("agingD", aging[3]);
                    u.put("agingE", aging[4]);
                    unsigned.add(u);
                    unsignedKeys.add(amt(open));

                    BigDecimal[] t = buckets(open, d -> BigDecimal.valueOf(d.amt),
                            d -> ChronoUnit.DAYS.between(d.date(), cut), 30, 60, 90);
                    temp.add(receivable(c, t));
                    tempKeys.add(amt(open));
                }

                Map<Data.Deal, BigDecimal> owed = new LinkedHashMap<>();
                for (Data.Deal s : all) {
                    if (s.k.equals("sign") && !s.date().isAfter(cut)) {
                        BigDecimal paid = amt(rec.after(s, "payment", cut));
                        BigDecimal rest = BigDecimal.valueOf(s.amt).subtract(paid);
                        if (rest.signum() > 0) {
                            owed.put(s, rest);
                        }
                    }
                }
                if (!owed.isEmpty()) {
                    BigDecimal[] f = buckets(new ArrayList<>(owed.keySet()), owed::get,
                            d -> ChronoUnit.DAYS.between(d.date(), cut), 30, 60, 90);
                    formal.add(receivable(c, f));
                    formalKeys.add(f[0].add(f[1]).add(f[2]).add(f[3]));
                }
            }
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("achievementList", descending(achievements, achievementKeys));
        answer.put("workloadList", descending(workloads, workloadKeys));
        answer.put("subsUnSignList", descending(unsigned, unsignedKeys));
        answer.put("recFormal", descending(formal, formalKeys));
        answer.put("recTemp", descending(temp, tempKeys));
        return answer;
    }

    private static Map<String, Object> receivable(String consultant, BigDecimal[] aging) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("constName", consultant);
        r.put("amount", aging[0].add(aging[1]).add(aging[2]).add(aging[3]));
        r.put("agingA", aging[0]);
        r.put("agingB", aging[1]);
        r.put("agingC", aging[2]);
        r.put("agingD", aging[3]);
        return r;
    }

    /**
     * Sums value over the records into age buckets: below the first limit in days, below the
     * second, ..., and the last bucket from the last limit on.
     */
    static BigDecimal[] buckets(List<Data.Deal> deals, Function<Data.Deal, BigDecimal> value,
                                Function<Data.Deal, Long> days, int... limits) {
        BigDecimal[] out = new BigDecimal[limits.length + 1];
        java.util.Arrays.fill(out, BigDecimal.ZERO);
        for (Data.Deal d : deals) {
            out[bucket(days.apply(d), limits)] = out[bucket(days.apply(d), limits)].add(value.apply(d));
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = out[i].setScale(2, RoundingMode.HALF_UP);
        }
        return out;
    }

    static int bucket(long days, int... limits) {
        int i = 0;
        while (i < limits.length && days >= limits[i]) {
            i++;
        }
        return i;
    }

    // ------------------------------------------------------------------ api/sm/getConditions

    static final String[][] AGING = {
            {"A", "15天以内"}, {"B", "15-30天"}, {"C", "30-45天"}, {"D", "45-60天"}, {"E", "60天以上"}};

    /**
     * The filters of the 认购未签 list of the project sent ("" = all the user's projects): its
     * consultants, the reasons that its subscriptions give (in the order of the data), and the
     * five age brackets.
     */
    static Map<String, Object> conditions(Req req) throws ApiError {
        List<Data.Project> ps = req.projects(null, req.param("projectCode"));
        Records rec = records(req.data);
        List<Map<String, String>> consultants = new ArrayList<>();
        for (Data.Project p : ps) {
            for (String c : p.consultants) {
                consultants.add(condition(c, c));
            }
        }
        Set<String> reasons = new LinkedHashSet<>();
        for (Paper paper : rec.papers.values()) {
            if (ps.stream().anyMatch(p -> p.projectCode.equals(paper.p))) {
                reasons.add(paper.reason);
            }
        }
        List<Map<String, String>> aging = new ArrayList<>();
        for (String[] a : AGING) {
            aging.add(condition(a[0], a[1]));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("conditionConsultant", consultants);
        answer.put("conditionReson", reasons.stream().map(r -> condition(r, r)).collect(Collectors.toList()));
        answer.put("conditionAging", aging);
        return answer;
    }

    private static Map<String, String> condition(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("value", value);
        return m;
    }

    // ------------------------------------------------------------- api/sm/getConsultantDetail

    /**
     * The subscriptions that are neither signed nor checked out today, of the project sent ("" =
     * the user's projects) and the consultant sent ("" = all), filtered by reason and age bracket
     * when sent, oldest first, one page of pageSize rows (pageIndex from 1).
     */
    static List<Map<String, Object>> details(Req req, LocalDate today) throws ApiError {
        List<Data.Project> ps = req.projects(null, req.param("projectCode"));
        String constCode = req.param("constCode", "");
        String reason = req.param("reason", "");
        String aging = req.param("aging", "");
        int size, index;
        try {
            size = Integer.parseInt(req.param("pageSize", "25"));
            index = Integer.parseInt(req.param("pageIndex", "1"));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "分页参数错误");
        }
        if (size < 1 || index < 1) {
            throw new ApiError("400", "分页参数错误");
        }
        Records rec = records(req.data);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Data.Deal> open = req.data.deals("subscribe", ps, d -> (constCode.isEmpty() || constCode.equals(d.c))
                && rec.open(d, today));
        open.sort(Comparator.comparing((Data.Deal d) -> d.d).thenComparing(d -> d.p).thenComparing(d -> d.c));
        for (Data.Deal s : open) {
            Paper paper = rec.paper(s);
            long days = ChronoUnit.DAYS.between(s.date(), today);
            if (!reason.isEmpty() && !reason.equals(paper.reason)
                    || !aging.isEmpty() && !aging.equals(AGING[bucket(days, 15, 30, 45, 60)][0])) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("conName", s.c);
            m.put("buildingName", paper.building);
            m.put("unitName", paper.unit);
            m.put("sourceName", s.ch);
            m.put("cusName", paper.customer);
            m.put("subsDate", s.d);
            m.put("signDate", paper.due);
            m.put("aging", days + "天");
            m.put("agreementAmt", Req.money(s.amt));
            m.put("reason", paper.reason);
            rows.add(m);
        }
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---------------------------------------------------------------------------- helpers

    static List<Data.Deal> of(List<Data.Deal> deals, String kind, Periods.Span period) {
        return deals.stream().filter(d -> d.k.equals(kind) && period.contains(d)).collect(Collectors.toList());
    }

    static List<Data.Deal> channels(List<Data.Deal> deals, String... channels) {
        List<String> chs = List.of(channels);
        return deals.stream().filter(d -> chs.contains(d.ch)).collect(Collectors.toList());
    }

    static BigDecimal amt(List<Data.Deal> deals) {
        BigDecimal s = BigDecimal.ZERO;
        for (Data.Deal d : deals) {
            s = s.add(BigDecimal.valueOf(d.amt));
        }
        return s.setScale(2, RoundingMode.HALF_UP);
    }

    static int units(List<Data.Deal> deals) {
        return deals.stream().mapToInt(d -> d.n).sum();
    }

    static int sum(List<Work> work, java.util.function.ToIntFunction<Work> f) {
        return work.stream().mapToInt(f).sum();
    }

    static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The rows ordered by their keys, largest first; rows of equal keys keep their order. */
    static List<Map<String, Object>> descending(List<Map<String, Object>> rows, List<BigDecimal> keys) {
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            idx.add(i);
        }
        idx.sort(Comparator.comparing((Integer i) -> keys.get(i)).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i : idx) {
            out.add(rows.get(i));
        }
        return out;
    }
}
