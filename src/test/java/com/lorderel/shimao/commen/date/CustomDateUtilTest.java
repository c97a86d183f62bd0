/*
 * Checks the calendar helpers against java.time: month lengths with leap years, ISO week counts
 * and numbering, Chinese weekday names, the previous month as two strings, two-digit padding, and
 * comparison and current-month checks of CustomDate.
 */
package com.lorderel.shimao.commen.date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

public class CustomDateUtilTest {

    @Test
    public void monthDaysFollowTheCalendarWithLeapYears() {
        assertEquals(29, CustomDateUtil.getMonthDays(2024, 2));
        // 2100 is divisible by 100 but not by 400, so it is not a leap year.
        assertEquals(28, CustomDateUtil.getMonthDays(2100, 2));
        assertEquals(31, CustomDateUtil.getMonthDays(2026, 12));
        assertEquals(30, CustomDateUtil.getMonthDays(2026, 4));
    }

    @Test
    public void weeksAreIsoWeeksStartingOnMonday() {
        // A year has 53 ISO weeks when it starts on a Thursday, or on a Wednesday in a leap year:
        // 2020 starts on a leap-year Wednesday and 2026 on a Thursday, while 2021 starts on a
        // Friday.
        assertEquals(53, CustomDateUtil.getMaxWeekNumOfYear(2020));
        assertEquals(52, CustomDateUtil.getMaxWeekNumOfYear(2021));
        assertEquals(53, CustomDateUtil.getMaxWeekNumOfYear(2026));
        assertEquals(LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), CustomDateUtil.getWeekOfYear());
        assertEquals("星期五", CustomDateUtil.getWeek(2024, 3, 15));
        assertEquals("星期日", CustomDateUtil.getWeek(2026, 12, 20));
    }

    @Test
    public void beforTimeIsTheMonthBeforeTheCurrentOne() {
        // Moving to day 1 first keeps minusMonths from clamping the day, and in January it gives
        // December of the year before.
        LocalDate last = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        assertArrayEquals(new String[]{String.valueOf(last.getYear()), String.format("%02d", last.getMonthValue())},
                CustomDateUtil.getBeforTime());
    }

    @Test
    public void twoDigitsAndDayComparison() {
        assertEquals("07", CustomDateUtil.getTwoTime(7));
        assertEquals("12", CustomDateUtil.getTwoTime(12));
        // CompareTwoDay returns 1, -1 or 0, and every case here uses day 1, so only year and month
        // are exercised.
        assertEquals(1, CustomDateUtil.CompareTwoDay(new CustomDate(2025, 3, 1), new CustomDate(2024, 12, 1)));
        assertEquals(-1, CustomDateUtil.CompareTwoDay(new CustomDate(2025, 2, 1), new CustomDate(2025, 3, 1)));
        assertEquals(0, CustomDateUtil.CompareTwoDay(new CustomDate(2025, 3, 1), new CustomDate(2025, 3, 1)));
        LocalDate now = LocalDate.now();
        assertTrue(CustomDateUtil.isCurrentMonth(new CustomDate(now.getYear(), now.getMonthValue(), 1)));
        assertFalse(CustomDateUtil.isCurrentMonth(new CustomDate(now.getYear() - 1, now.getMonthValue(), 1)));
    }
}
