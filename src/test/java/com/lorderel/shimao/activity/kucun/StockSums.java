package com.lorderel.shimao.activity.kucun;

import static com.lorderel.shimao.activity.gonghuo.StubRecords.BATCHES;
import static com.lorderel.shimao.activity.gonghuo.StubRecords.DEALS;
import static com.lorderel.shimao.activity.gonghuo.StubRecords.sum;
import static com.lorderel.shimao.activity.gonghuo.StubRecords.supply;

import com.lorderel.shimao.activity.gonghuo.StubRecords;

import java.math.BigDecimal;
import java.util.function.Predicate;

/**
 * The stock of the stub data on a day, summed from its records: for each project and property
 * type, the supply up to that day less subscriptions plus check-outs up to that day; what is left
 * of the supply of earlier years is old stock (sales use up the oldest first), the rest new.
 */
final class StockSums {
    BigDecimal amt = BigDecimal.ZERO, newAmt = BigDecimal.ZERO, oldAmt = BigDecimal.ZERO, sqm = BigDecimal.ZERO;

    /** The stock on day (yyyy-MM-dd) of the projects and property types that match. */
    static StockSums on(String day, Predicate<String> project, Predicate<String> type) {
        String yearStart = day.substring(0, 4) + "-01-01";
        StockSums s = new StockSums();
        for (StubRecords.Project p : StubRecords.PROJECTS) {
            for (String pt : new String[]{"住宅", "别墅", "商铺", "车位"}) {
                if (!project.test(p.projectCode) || !type.test(pt)) {
                    continue;
                }
                Predicate<StubRecords.Batch> batches = b -> b.p.equals(p.projectCode) && b.pt.equals(pt)
                        && !b.d.isEmpty() && b.d.compareTo(day) <= 0;
                Predicate<StubRecords.Deal> deals = d -> d.p.equals(p.projectCode) && d.pt.equals(pt) && d.d.compareTo(day) <= 0;
                BigDecimal sold = sum(DEALS, deals.and(d -> d.k.equals("subscribe")), d -> d.amt)
                        .subtract(sum(DEALS, deals.and(d -> d.k.equals("checkout")), d -> d.amt));
                BigDecimal soldSqm = sum(DEALS, deals.and(d -> d.k.equals("subscribe")), d -> d.sqm)
                        .subtract(sum(DEALS, deals.and(d -> d.k.equals("checkout")), d -> d.sqm));
                BigDecimal stock = supply(batches).subtract(sold);
                BigDecimal old = supply(batches.and(b -> b.d.compareTo(yearStart) < 0)).subtract(sold).max(BigDecimal.ZERO);
                s.amt = s.amt.add(stock);
                s.oldAmt = s.oldAmt.add(old);
                s.newAmt = s.newAmt.add(stock.subtract(old));
                s.sqm = s.sqm.add(sum(BATCHES, batches, b -> b.sqm)).subtract(soldSqm);
            }
        }
        return s;
    }

    static StockSums on(String day, Predicate<String> project) {
        return on(day, project, pt -> true);
    }

    /** The floor area as the screen shows it: whole square metres. */
    String area() {
        return sqm.setScale(0, java.math.RoundingMode.HALF_UP).intValue() + "m²";
    }
}
