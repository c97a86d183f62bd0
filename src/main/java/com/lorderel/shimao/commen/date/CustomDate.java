/*
 * Holds a year, month and day as public fields; toString writes them as year-month-day, with month
 * and day padded to two digits.
 */
package com.lorderel.shimao.commen.date;

import java.io.Serializable;

/** A calendar day; month runs from 1 to 12. */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        // Month 3 and day 7 become "03" and "07"; the year is written as it is.
        return year + "-" + CustomDateUtil.getTwoTime(month) + "-" + CustomDateUtil.getTwoTime(day);
    }
}
