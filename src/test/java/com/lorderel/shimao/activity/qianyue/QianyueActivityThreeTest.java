/*
 * Checks the project-level 签约 screen for a user on P0101 over two months, reusing
 * QianyueActivityTest.summary for the head and then checking the consultant list and its totals
 * row.
 */
package com.lorderel.shimao.activity.qianyue;

import static com.lorderel.shimao.activity.qianyue.SignRecords.amt;
import static com.lorderel.shimao.activity.qianyue.SignRecords.signs;
import static com.lorderel.shimao.support.Figures.money;
import static com.lorderel.shimao.support.Figures.shown;
import static com.lorderel.shimao.support.Screens.column;
import static org.junit.Assert.assertEquals;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** 签约 of a project (user type 3), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class QianyueActivityThreeTest {
    private static final List<String> P0101 = List.of("P0101");
    /**
     * Only these three consultants are checked; one with no signs in the month must not be listed.
     */
    private static final List<String> CONSULTANTS = List.of("张伟", "王芳", "李娜");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheConsultantsOfTheProjectForTwoMonths() {
        QianyueActivity_three screen = (QianyueActivity_three) driver.openAs("binjiang", "bj2026", "签约");

        // Index 6 is expected to give 2026-07, and index 0 with 2027 gives January 2027.
        screen.changeData(2026, 6, 0);
        driver.settle();
        QianyueActivityTest.summary(driver, P0101, "2026-07");
        consultants("2026-07");

        screen.changeData(2027, 0, 0);
        driver.settle();
        QianyueActivityTest.summary(driver, P0101, "2027-01");
        consultants("2027-01");
    }

    /** The consultants who signed in the month, the largest first, and their totals row (area in whole m², cut). */
    private void consultants(String month) {
        // Consultants without signs that month are dropped, and the rest are ordered by signed
        // amount, largest first.
        List<String> names = CONSULTANTS.stream().filter(c -> !byConsultant(c, month).isEmpty())
                .sorted(Comparator.comparing((String c) -> money(amt(byConsultant(c, month)))).reversed())
                .collect(Collectors.toList());
        assertEquals(names, column(driver.list("lv_qyZhiyeGw"), "tv_table1"));
        assertEquals(names.stream().map(c -> shown(amt(byConsultant(c, month)))).collect(Collectors.toList()),
                column(driver.list("lv_qyZhiyeGw"), "tv_table3"));
        assertEquals(shown(amt(signs(P0101, month))), driver.text("tv_qy3_money"));
        // The area total adds each consultant's sqm through money, and intValue cuts the fraction,
        // so 120.9 shows as 120.
        BigDecimal area = BigDecimal.ZERO;
        for (String c : CONSULTANTS) {
            area = area.add(money(SignRecords.sum(byConsultant(c, month), d -> d.sqm)));
        }
        assertEquals(area.intValue() + "", driver.text("tv_qy3_area"));
    }

    /**
     * Signs of P0101 in the month whose c equals the given consultant.
     */
    private static List<SignRecords.Deal> byConsultant(String consultant, String month) {
        return signs(P0101, month).stream().filter(d -> d.c.equals(consultant)).collect(Collectors.toList());
    }
}
