/* Part of the stub report server (see StubServer): the periods that the app's queries name. */
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;

public final class Periods {
    private Periods() {
    }

    /** A day written y-M-d, with or without zero padding. */
    public static LocalDate day(String text) throws ApiError {
        String[] p = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new ApiError("400", "日期格式错误: " + text);
        }
    }

    /** A month written y-M. */
    public static YearMonth month(String text) throws ApiError {
        String[] p = text.trim().split("-");
        try {
            return YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw new ApiError("400", "月份格式错误: " + text);
        }
    }

    /** The Monday of ISO week w of year y. */
    public static LocalDate weekStart(int year, int week) {
        return LocalDate.of(year, 1, 4).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week)
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** The ISO week (year, week) written y-w. */
    public static LocalDate weekStart(String text) throws ApiError {
        String[] p = text.trim().split("-");
        try {
            return weekStart(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw new ApiError("400", "周格式错误: " + text);
        }
    }
}
