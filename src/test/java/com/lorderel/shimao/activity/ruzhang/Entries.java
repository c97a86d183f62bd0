package com.lorderel.shimao.activity.ruzhang;

import static com.lorderel.shimao.activity.qianyue.SignRecords.amt;
import static com.lorderel.shimao.activity.qianyue.SignRecords.deals;
import static com.lorderel.shimao.activity.qianyue.SignRecords.quota;
import static com.lorderel.shimao.support.Figures.money;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import com.lorderel.shimao.support.AppDriver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.List;

/**
 * The 入账 figures of some projects for a month, worked out from stubs/data: a month of January
 * to June counts the first half of its year, a later month the whole year; "up to" figures end
 * with the month.
 */
final class Entries {
    final double received;
    final double entered;
    final double enteredToMonth;
    final double plan;

    Entries(List<String> projects, int year, int month) {
        String from = year + "-01-01";
        String to = month <= 6 ? year + "-06-30" : year + "-12-31";
        String cut = YearMonth.of(year, month).atEndOfMonth().toString();
        received = amt(deals("payment", projects, from, cut, false));
        entered = amt(deals("payment", projects, from, to, true));
        enteredToMonth = amt(deals("payment", projects, from, cut, true));
        plan = quota(projects, year + "-01", month <= 6 ? year + "-06" : year + "-12", q -> q.payment);
    }

    /** The completion rate as the server sends it: percent with two decimals. */
    BigDecimal rate() {
        return money(plan == 0 ? 0 : entered * 100 / plan);
    }

    /** The head of the screen; wholeRate: the rate rounded to a whole percent (screens 1 and 2). */
    void assertHead(AppDriver driver, boolean wholeRate) {
        assertEquals(shown(entered), driver.text("tv_rz_count"));
        assertEquals(shown(plan), driver.text("tv_rz_quota"));
        assertEquals((wholeRate ? rate().setScale(0, RoundingMode.HALF_UP) : rate()) + "%", driver.text("tv_rate"));
    }
}
