/* Part of the stub report server (see StubServer): the home dashboard's totals and details. */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

class HomeApi {

    static void register(StubServer server) {
        server.on("api/sm/getHomeTotal", req -> total(req, LocalDate.now()));
        server.on("api/sm/getHomeDetail", HomeApi::detail);
    }

    /**
     * This year's totals of the user's projects: subscriptions, contracts, payments and entries
     * (payments by the day they were entered in the accounts), each quota of the year, the share of
     * the quota reached in whole percent, and the month-by-month amounts of contracts and payments
     * up to the current month.
     */
    static Map<String, Object> total(Req req, LocalDate today) throws ApiError {
        List<Data.Project> ps = req.projects();
        LocalDate from = today.withDayOfYear(1);
        LocalDate to = from.plusYears(1).minusDays(1);
        String y = String.valueOf(today.getYear());
        double sign = sum(req.data.deals("sign", ps, from, to));
        double paid = sum(req.data.deals("payment", ps, from, to));
        double entered = sum(req.data.entries(ps, from, to));
        double signQuota = req.data.quota(ps, y + "-01", y + "-12", q -> q.sign);
        double payQuota = req.data.quota(ps, y + "-01", y + "-12", q -> q.payment);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subscribeAmt", Req.money(sum(req.data.deals("subscribe", ps, from, to))));
        m.put("signAmt", Req.money(sign));
        m.put("receivedAmt", Req.money(paid));
        m.put("signQuotaAmt", Req.money(signQuota));
        m.put("receivedQuotaAmt", Req.money(payQuota));
        m.put("signRate", percent(sign, signQuota));
        m.put("receivedRate", percent(paid, payQuota));
        m.put("sbndtrzAmt", Req.money(entered));
        m.put("jhrzehjAmt", Req.money(payQuota));
        m.put("sbnrzwclAmt", rate(entered, payQuota));
        m.put("signList", trend(req, ps, "sign", today));
        m.put("receList", trend(req, ps, "payment", today));
        return m;
    }

    private static List<Map<String, Object>> trend(Req req, List<Data.Project> ps, String kind, LocalDate today) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int month = 1; month <= today.getMonthValue(); month++) {
            YearMonth ym = YearMonth.of(today.getYear(), month);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("month", ym.toString());
            r.put("amount", Req.money(sum(req.data.deals(kind, ps, ym.atDay(1), ym.atEndOfMonth()))));
            list.add(r);
        }
        return list;
    }

    /**
     * The amounts of three periods that end with the one queried, oldest first: days (timeType 1,
     * querydate y-M-d), ISO weeks (2, y-w) or months (3, y-MM).
     */
    static List<Map<String, Object>> detail(Req req) throws ApiError {
        List<Data.Project> ps = req.projects();
        String type = req.required("timeType");
        String q = req.required("querydate");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int back = 2; back >= 0; back--) {
            LocalDate from, to;
            String label;
            if ("1".equals(type)) {
                from = to = Periods.day(q).minusDays(back);
                label = from.toString();
            } else if ("2".equals(type)) {
                from = Periods.weekStart(q).minusWeeks(back);
                to = from.plusDays(6);
                label = String.valueOf(from.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            } else if ("3".equals(type)) {
                YearMonth ym = Periods.month(q).minusMonths(back);
                from = ym.atDay(1);
                to = ym.atEndOfMonth();
                label = ym.toString();
            } else {
                throw new ApiError("400", "timeType 只能是 1、2 或 3");
            }
            final LocalDate f = from, t = to;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", label);
            m.put("subscribeAmt", Req.money(sum(req.data.deals("subscribe", ps, f, t))));
            m.put("signAmt", Req.money(sum(req.data.deals("sign", ps, f, t))));
            m.put("receivedAmt", Req.money(sum(req.data.deals("payment", ps, f, t))));
            m.put("admissionAmt", Req.money(sum(req.data.entries(ps, f, t))));
            list.add(m);
        }
        return list;
    }

    static double sum(List<Data.Deal> deals) {
        return sum(deals, d -> d.amt);
    }

    static double sum(List<Data.Deal> deals, ToDoubleFunction<Data.Deal> f) {
        return deals.stream().mapToDouble(f).sum();
    }

    /** part of whole in whole percent, rounded half up; 0 when whole is 0. */
    static int percent(double part, double whole) {
        return whole == 0 ? 0 : BigDecimal.valueOf(part * 100 / whole).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** part of whole in percent with two decimals, rounded half up; 0.00 when whole is 0. */
    static BigDecimal rate(double part, double whole) {
        return Req.money(whole == 0 ? 0 : part * 100 / whole);
    }
}
