/*
 * A fragment page with year, month and day wheels that keeps the chosen date in three int fields.
 * onCreateView inflates the layout, looks up the wheels, then sets them to today. Any change to
 * year or month rebuilds the day wheel to that month's length, and pulls the chosen day back if it
 * no longer fits. getCurrentSelect reads only the fields, so it reflects wheel positions only once
 * scrolling has settled.
 */
package com.ixvenor.EOP.report.shimao.widget.dialog.datefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.widget.wheelview.OnWheelScrollListener;
import com.ixvenor.EOP.report.shimao.widget.wheelview.WheelView;
import com.ixvenor.EOP.report.shimao.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * 选择年月_日
 */

public class DayDialogFragment extends Fragment {
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private View view;
    private int chooseYear;
    private int chooseMonth;
    private int chooseDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_3, container,  false);
        findView();
        initView();
        return view;
    }

    private void findView() {
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
        wv_day = (WheelView) view.findViewById(R.id.wv_day);
    }

    private void initView() {
        int currentYear = CustomDateUtil.getYear();
        int currentMonth = CustomDateUtil.getMonth();
        int currentDay = CustomDateUtil.getDay();
        // The choose fields are set before initDay runs, because initDay clamps against chooseDay.
        chooseYear = currentYear;
        chooseMonth = currentMonth;
        chooseDay = currentDay;
        // Years run from 1950 to the current year + 4, with index = year - 1950.
        NumericWheelAdapter numericWheelAdapterYear = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        numericWheelAdapterYear.setLabel("年");
        wv_year.setViewAdapter(numericWheelAdapterYear);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);
        NumericWheelAdapter numericWheelAdapterMonth = new NumericWheelAdapter(getContext(), 1, 12);
        numericWheelAdapterMonth.setLabel("月");
        wv_month.setViewAdapter(numericWheelAdapterMonth);
        wv_month.setCyclic(false);
        wv_month.addScrollingListener(listener);
        initDay(currentYear, currentMonth);
        wv_day.setCyclic(false);
        wv_day.addScrollingListener(listener);

        wv_year.setCurrentItem(currentYear - 1950);
        wv_month.setCurrentItem(currentMonth - 1);
        // Day d sits at index d - 1, e.g. the 15th at index 14.
        wv_day.setCurrentItem(currentDay - 1);
    }

    /**
     * One listener serves all three wheels, keyed by view id; the fields change only in
     * onScrollingFinished.
     */
    private OnWheelScrollListener listener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            switch (wheel.getId()) {
                case R.id.wv_year:
                    chooseYear = wheel.getCurrentItem() + 1950;
                    initDay(chooseYear, chooseMonth);
                    break;
                case R.id.wv_month:
                    // Changing the month rebuilds the day wheel so it shows that month's length. A
                    // year change rebuilds it as well.
                    chooseMonth = wheel.getCurrentItem() + 1;
                    initDay(chooseYear, chooseMonth);
                    break;

                case R.id.wv_day:
                    chooseDay = wheel.getCurrentItem() + 1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins year, month and day with hyphens, passing month and day through
     * CustomDateUtil.getTwoTime.
     */
    public String getCurrentSelect() {
        String param = chooseYear + "-" + CustomDateUtil.getTwoTime(chooseMonth) + "-" + CustomDateUtil.getTwoTime(chooseDay);
        return param;
    }

    /**
     * 初始化日
     */
    private void initDay(int year, int month) {
        // Builds a fresh day adapter from 1 to getDay(year, month), formatting each number with
        // two digits.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(getContext(), 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        wv_day.setViewAdapter(numericWheelAdapter);
        // Clamps when the old day no longer fits. With chooseDay 31 and a 30-day month the count
        // is 30, so 31 > 29 holds, the wheel animates to index 29 and chooseDay becomes 30. A
        // chooseDay equal to the count also enters this branch but ends unchanged.
        if (chooseDay > numericWheelAdapter.getItemsCount() - 1) {
            wv_day.setCurrentItem(numericWheelAdapter.getItemsCount() - 1, true);
            chooseDay = numericWheelAdapter.getItemsCount();
        }
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12 and 30 for the other months. February gets 29
     * when the year is divisible by 4 and 28 otherwise, so (2024, 2) gives 29 and (2023, 2) gives
     * 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
}
