/* Part of the stub report server (see StubServer): the endpoints of the 入账 reports. */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RuzhangApi {

    static void register(StubServer server) throws IOException {
        QianyueApi.Extra extra = new QianyueApi.Extra(server.data());
        server.on("api/sm/getProjectAdmission", req -> admission(req, extra));
    }

    /**
     * The entries (入账: payments by the day they were entered in the accounts, ed) of the user's
     * projects, narrowed by areaCode (an area, or a project: the project screen passes its rows'
     * codes on). For month (y-M) the figures cover the first half of its year when the month is
     * January to June, else the whole year, up to the end of that month where they say so; for
     * year (yyyy, wins) the whole year. jdsjdtzrAmt: payments received (d) up to the month's end;
     * sbndtrzAmt: entries of the half or whole year; jhrzehjAmt: the payment quotas of those
     * months (quotas.json); sbnrzwclAmt: sbndtrzAmt / jhrzehjAmt in percent, two decimals;
     * cwsjrzeAmt: entries up to the month's end; sjrzjllAmt / jhrzjllAmt / rzjllzfAmt: the actual
     * and planned net profit rates of the entries (qianyue-profit.json, weighted by amount) and
     * their difference; ljsjjllAmt / jhxsjllAmt / xsjllzfAmt: the same of the contracts signed in
     * the half or whole year. Totals, a row per area (group user without areaCode) or project
     * (admissionInfoList; one without plan, payments or entries is left out), and a row per month
     * of the year (admissionTotalYearList, itemName the month number, each month on its own; none
     * when the year has nothing).
     */
    static Map<String, Object> admission(Req req, QianyueApi.Extra x) throws ApiError {
        Data.User user = req.user();
        List<Data.Project> ps = req.projects();
        String code = req.param("areaCode", null);
        if (code != null) {
            ps = Req.only(ps, p -> p.areaCode.equals(code) || p.projectCode.equals(code), "无权查看该区域");
        }
        Periods.Span per = Periods.yearOrMonth(req);
        int y = per.from.getYear();
        LocalDate from = per.from.withDayOfYear(1), cut = per.to;
        LocalDate to = per.wholeYear || per.to.getMonthValue() > 6 ? LocalDate.of(y, 12, 31) : LocalDate.of(y, 6, 30);

        Map<String, Object> m = figures(req, x, ps, from, to, cut);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Group g : req.data.groups(ps, "1".equals(user.userType) && code == null)) {
            Map<String, Object> r = figures(req, x, g.projects, from, to, cut);
            if (empty(r)) {
                continue;
            }
            r.put("itemCode", g.code);
            r.put("itemName", g.name);
            rows.add(r);
        }
        m.put("admissionInfoList", rows);
        List<Map<String, Object>> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            YearMonth ym = YearMonth.of(from.getYear(), i);
            Map<String, Object> r = figures(req, x, ps, ym.atDay(1), ym.atEndOfMonth(), ym.atEndOfMonth());
            r.put("itemCode", ym.toString());
            r.put("itemName", String.valueOf(i));
            months.add(r);
        }
        if (months.stream().allMatch(RuzhangApi::empty)) {
            months.clear();
        }
        m.put("admissionTotalYearList", months);
        return m;
    }

    /** The figures of the given projects for the period from..to, "up to" figures ending at cut. */
    static Map<String, Object> figures(Req req, QianyueApi.Extra x, List<Data.Project> ps,
                                       LocalDate from, LocalDate to, LocalDate cut) {
        List<Data.Deal> entered = req.data.entries(ps, from, to);
        double plan = req.data.quota(ps, YearMonth.from(from).toString(), YearMonth.from(to).toString(), q -> q.payment);
        double dynamic = HomeApi.sum(entered);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("jdsjdtzrAmt", Req.money(HomeApi.sum(req.data.deals("payment", ps, from, cut))));
        r.put("sbndtrzAmt", Req.money(dynamic));
        r.put("jhrzehjAmt", Req.money(plan));
        r.put("sbnrzwclAmt", HomeApi.rate(dynamic, plan));
        r.put("cwsjrzeAmt", Req.money(HomeApi.sum(req.data.entries(ps, from, cut))));
        BigDecimal actual = QianyueApi.rate(x, entered, false);
        BigDecimal planned = QianyueApi.rate(x, entered, true);
        r.put("sjrzjllAmt", actual);
        r.put("jhrzjllAmt", planned);
        r.put("rzjllzfAmt", actual.subtract(planned));
        List<Data.Deal> signs = req.data.deals("sign", ps, from, to);
        BigDecimal sold = QianyueApi.rate(x, signs, false);
        BigDecimal soldPlan = QianyueApi.rate(x, signs, true);
        r.put("ljsjjllAmt", sold);
        r.put("jhxsjllAmt", soldPlan);
        r.put("xsjllzfAmt", sold.subtract(soldPlan));
        return r;
    }

    /** Whether a row has neither a plan nor payments nor entries. */
    static boolean empty(Map<String, Object> r) {
        return ((BigDecimal) r.get("jhrzehjAmt")).signum() == 0 && ((BigDecimal) r.get("sbndtrzAmt")).signum() == 0
                && ((BigDecimal) r.get("jdsjdtzrAmt")).signum() == 0;
    }
}
