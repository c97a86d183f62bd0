/*
 * A fragment with year, month and day wheels that tracks the picked date in three fields and
 * returns it as a dash-separated string. The wheels start at today, and one shared scroll listener
 * updates the field of whichever wheel stopped. A change of year or month rebuilds the day wheel
 * so its length fits that month. getCurrentSelect reads only the fields, so it reflects the last
 * finished scroll.
 */
package com.lorderel.shimao.widget.dialog.datefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.widget.wheelview.OnWheelScrollListener;
import com.lorderel.shimao.widget.wheelview.WheelView;
import com.lorderel.shimao.widget.wheelview.adapter.NumericWheelAdapter;

public class DayDialogFragment extends Fragment {
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    /**
     * The picked date in calendar terms: year as shown, month 1–12, and day from 1. The wheel
     * indexes are these values minus 1950, 1 and 1 respectively.
     */
    private int chooseYear;
    private int chooseMonth;
    private int chooseDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_3,container,false);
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

        chooseYear=currentYear;
        chooseMonth=currentMonth;
        chooseDay=currentDay;

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        yearAdapter.setLabel("年");

        wv_year.setViewAdapter(yearAdapter);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12);
        monthAdapter.setLabel("月");

        wv_month.setViewAdapter(monthAdapter);
        wv_month.setCyclic(false);
        wv_month.addScrollingListener(listener);

        // The day wheel is built for the current month before its index is set. chooseDay already
        // equals today, which never exceeds the month's length, so initDay does not clamp here.
        initDay(currentYear,currentMonth);

        wv_day.setCyclic(false);
        wv_day.addScrollingListener(listener);

        wv_year.setCurrentItem(currentYear - 1950);
        wv_month.setCurrentItem(currentMonth-1);
        wv_day.setCurrentItem(currentDay-1);
    }

    public String getCurrentSelect(){
        // For example, a pick of 2024, 3, 7 starts with 2024, followed by the month and the day,
        // each passed through CustomDateUtil.getTwoTime and joined with dashes.
        return chooseYear+"-"+ CustomDateUtil.getTwoTime(chooseMonth)+"-"+CustomDateUtil.getTwoTime(chooseDay);
    }


    /**滚动监听*/
    private OnWheelScrollListener listener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

                int id = wheel.getId();
                if (id == R.id.wv_year) {
                    chooseYear = wheel.getCurrentItem() + 1950;
                    // The day wheel is rebuilt using the stored month, or the stored year in the
                    // month branch, so changing either one alone is enough to resize it.
                    initDay(chooseYear,chooseMonth);
                } else if (id == R.id.wv_month) {
                    chooseMonth = wheel.getCurrentItem() + 1;
                    initDay(chooseYear,chooseMonth);
                }else if(id==R.id.wv_day){
                    chooseDay = wheel.getCurrentItem() + 1;
                }

        }


    };

    private void initDay(int year, int month) {
        // "%02d" labels days with two digits, e.g. 5 shows as "05".
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1,
                getDay(year, month), "%02d");
        dayAdapter.setLabel("日");
        wv_day.setViewAdapter(dayAdapter);
        // Clamps when the old day is at or past the new month's length. For example, chooseDay 31
        // moving to a 30-day month gives 31 > 29, so the wheel goes to item 29 and chooseDay
        // becomes 30. A day equal to the length is reset to the same value.
        if (chooseDay > dayAdapter.getItemsCount() - 1) {
            wv_day.setCurrentItem(dayAdapter.getItemsCount() - 1, true);
            chooseDay = dayAdapter.getItemsCount();
        }
    }

    /**
     * 获取月份的天数
     */
    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as a leap year, so February gets 29 days in 2024 and 28
        // in 2023. Months 4, 6, 9 and 11 take the default of 30.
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
