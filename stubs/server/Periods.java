/* Part of the stub report server (see StubServer): the periods that the app's queries name. */
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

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

    /** A period of whole days, both ends included; wholeYear: a calendar year that was asked for as such. */
    public static final class Span {
        public final LocalDate from;
        public final LocalDate to;
        public final boolean wholeYear;

        public Span(LocalDate from, LocalDate to) {
            this(from, to, false);
        }

        private Span(LocalDate from, LocalDate to, boolean wholeYear) {
            this.from = from;
            this.to = to;
            this.wholeYear = wholeYear;
        }

        public static Span of(YearMonth month) {
            return new Span(month.atDay(1), month.atEndOfMonth(), false);
        }

        public static Span year(int year) {
            return new Span(LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31), true);
        }

        public boolean contains(LocalDate day) {
            return !day.isBefore(from) && !day.isAfter(to);
        }

        /** A day written yyyy-MM-dd. */
        public boolean contains(String day) {
            return contains(LocalDate.parse(day));
        }

        public boolean contains(Data.Deal d) {
            return contains(d.date());
        }

        /** The months of the year the period ends in, from January to the month it ends in. */
        public List<YearMonth> monthsOfYear() {
            List<YearMonth> list = new ArrayList<>();
            for (int m = 1; m <= to.getMonthValue(); m++) {
                list.add(YearMonth.of(to.getYear(), m));
            }
            return list;
        }
    }

    /** "yyyy" is the whole year, "yyyy-M" or "yyyy-MM" one month. */
    public static Span monthOrYear(String text) throws ApiError {
        if (text.trim().matches("\\d{4}")) {
            return Span.year(Integer.parseInt(text.trim()));
        }
        return Span.of(month(text));
    }

    /**
     * The period of a report query: its month (y-M or y-MM), or when it sends none its whole year
     * (year, yyyy). A year that has no dates (beyond ±999999999) is refused as badly written.
     */
    public static Span monthOrYear(Req req) throws ApiError {
        String month = req.param("month", null);
        if (month != null) {
            return Span.of(month(month));
        }
        String year = req.param("year", null);
        if (year == null) {
            throw missingPeriod();
        }
        try {
            return Span.year(Integer.parseInt(year.trim()));
        } catch (RuntimeException e) {
            throw badYear(year);
        }
    }

    /**
     * The period of a report query: its whole year (year, yyyy), or when it sends none its month
     * (month, y-M or y-MM). A year is only checked to be a number: one without dates fails when
     * its days are made.
     */
    public static Span yearOrMonth(Req req) throws ApiError {
        String year = req.param("year", null);
        if (year != null) {
            int y;
            try {
                y = Integer.parseInt(year.trim());
            } catch (NumberFormatException e) {
                throw badYear(year);
            }
            return Span.year(y);
        }
        String month = req.param("month", null);
        if (month == null) {
            throw missingPeriod();
        }
        return Span.of(month(month));
    }

    private static ApiError badYear(String text) {
        return new ApiError("400", "年份格式错误: " + text);
    }

    private static ApiError missingPeriod() {
        return new ApiError("400", "缺少参数 month 或 year");
    }
}
