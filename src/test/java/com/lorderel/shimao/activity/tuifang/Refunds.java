package com.lorderel.shimao.activity.tuifang;

import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The 退房 figures worked out plainly from stubs/data (check-outs with reason 改买其他房源 are
 * 转签, the others 未转签), and the reads on the 退房 screens that AppDriver has no call for.
 */
final class Refunds {
    static final String TURNED = "改买其他房源";

    private Refunds() {
    }

    /** Sum of amt of records of that kind, of those projects (and consultant, unless null), dated from..to. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to) {
        return sum(kind, projects, consultant, from, to, null);
    }

    /** As above, for check-outs only those turned (true) or not turned (false) into a new contract. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to, Boolean turned) {
        return sum(kind, projects, consultant, from, to, turned, null);
    }

    /** As above, and for check-outs with that reason only, unless reason is null. */
    static double sum(String kind, List<String> projects, String consultant, LocalDate from, LocalDate to, Boolean turned,
                      String reason) {
        Predicate<JsonObject> which = d -> (consultant == null || consultant.equals(d.get("c").getAsString()))
                && (turned == null || turned == TURNED.equals(d.get("reason").getAsString()))
                && (reason == null || reason.equals(d.get("reason").getAsString()));
        return StubData.amt(StubData.deals(kind, projects, from, to, which));
    }

    /** part / whole in percent with two decimals, "-" without a whole. */
    static String rate(double part, double whole) {
        return whole == 0 ? "-" : BigDecimal.valueOf(part * 100 / whole).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The eight cells of a row of the rate table as the screen shows them: by year (from..to)
     * rate, contracts, not turned, turned; by month (mFrom..mTo, none when null) rate, not turned,
     * turned, contracts.
     */
    static List<String> row(List<String> projects, String consultant, LocalDate from, LocalDate to, LocalDate mFrom, LocalDate mTo) {
        List<String> out = new ArrayList<>();
        double sign = sum("sign", projects, consultant, from, to);
        double not = sum("checkout", projects, consultant, from, to, false);
        double turned = sum("checkout", projects, consultant, from, to, true);
        out.add(percent(rate(not + turned, sign)));
        out.add(shown(sign));
        out.add(shown(not));
        out.add(shown(turned));
        double mSign = mFrom == null ? 0 : sum("sign", projects, consultant, mFrom, mTo);
        double mNot = mFrom == null ? 0 : sum("checkout", projects, consultant, mFrom, mTo, false);
        double mTurned = mFrom == null ? 0 : sum("checkout", projects, consultant, mFrom, mTo, true);
        out.add(percent(rate(mNot + mTurned, mSign)));
        out.add(shown(mNot));
        out.add(shown(mTurned));
        out.add(shown(mSign));
        return out;
    }

    /** The refunds of the projects from..to and their share of the contracts, as the top of a 退房 screen shows them. */
    static void headline(AppDriver driver, List<String> projects, LocalDate from, LocalDate to) {
        double refunds = sum("checkout", projects, null, from, to);
        assertEquals(shown(refunds), driver.text("tv_cancelpurchase_data"));
        String r = rate(refunds, sum("sign", projects, null, from, to));
        assertEquals(("-".equals(r) ? "0.00" : r) + "%", driver.text("tv_cancelpurchase_progress"));
    }

    /** How the table shows a rate: "-" becomes 0 (UntreadDetail reads it so), others get "%". */
    private static String percent(String rate) {
        return ("-".equals(rate) ? "0" : rate) + "%";
    }

    /** The texts of the TextViews of row i of a list, as its adapter binds it, in layout order. */
    static List<String> cells(AdapterView<?> list, int i) {
        return Screens.cells(list.getAdapter().getView(i, null, list));
    }

    /** The first cell of each row of a list. */
    static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(cells(list, i).get(0));
        }
        return out;
    }
}
