package com.lorderel.shimao.commen.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the report screens. Months run from 1 to 12. Weeks start on Monday and are numbered as
 * ISO 8601 does (week 1 holds the year's first Thursday), the same rule as the report server's
 * "yyyy-w" week parameter.
 */
public class CustomDateUtil {
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Calendar calendar() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        return c;
    }

    public static int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthDay() {
        return getDay();
    }

    /** The number of days of a month (1 to 12) of a year. */
    public static int getMonthDays(int year, int month) {
        Calendar c = calendar();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getWeekOfYear() {
        return calendar().get(Calendar.WEEK_OF_YEAR);
    }

    /** The number of weeks of a year: 52, or 53 in a year whose 28 December falls in week 53. */
    public static int getMaxWeekNumOfYear(int year) {
        Calendar c = calendar();
        c.clear();
        c.set(year, Calendar.DECEMBER, 28);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** The name of the weekday of a date, e.g. 星期五. */
    public static String getWeek(int year, int month, int day) {
        Calendar c = calendar();
        c.clear();
        c.set(year, month - 1, day);
        return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A number with at least two digits: 7 gives "07", 12 gives "12". */
    public static String getTwoTime(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** The year and two-digit month of the month before the current one, e.g. {"2024", "12"}. */
    public static String[] getBeforTime() {
        Calendar c = calendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return new String[]{String.valueOf(c.get(Calendar.YEAR)), getTwoTime(c.get(Calendar.MONTH) + 1)};
    }

    /** Milliseconds since the epoch, as text, written with a SimpleDateFormat pattern. */
    public static String getStrTime(String millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** 1 when the first date is later, -1 when it is earlier, 0 for the same day. */
    public static int CompareTwoDay(CustomDate first, CustomDate second) {
        int a = first.year * 10000 + first.month * 100 + first.day;
        int b = second.year * 10000 + second.month * 100 + second.day;
        return Integer.compare(a, b);
    }

    public static boolean isCurrentMonth(CustomDate date) {
        return date.year == getYear() && date.month == getMonth();
    }
}
