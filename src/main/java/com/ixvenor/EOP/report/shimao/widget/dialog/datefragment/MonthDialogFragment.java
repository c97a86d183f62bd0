/*
 * A fragment page with a year wheel and a 13-entry month wheel whose last entry stands for the
 * whole year. Both wheels start on the current year and month. A shared scroll listener copies
 * their settled positions into chooseYear and chooseMonth, and getCurrentSelect turns those into
 * either a year-month string or a bare year.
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
import com.ixvenor.EOP.report.shimao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.ixvenor.EOP.report.shimao.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * 选择年月_月
 */
public class MonthDialogFragment extends Fragment {
    private WheelView wv_year;
    private WheelView wv_month;
    private View view;
    private int chooseYear;
    private int chooseMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_1, container, false);
        findView();
        initView();
        return view;
    }

    private void findView() {
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
    }

    private void initView() {
        int currentYear = CustomDateUtil.getYear();
        int currentMonth = CustomDateUtil.getMonth();
        chooseYear = currentYear;
        chooseMonth = currentMonth;

        // Years run from 1950 to the current year + 4, with index = year - 1950, the same offset
        // the listener adds back.
        NumericWheelAdapter numericWheelAdapterYear = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        numericWheelAdapterYear.setLabel("年");
        wv_year.setViewAdapter(numericWheelAdapterYear);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);

        // Index i maps to month i + 1, so the trailing 全年 entry at index 12 yields 13.
        String[] stringsMonth = {"01月", "02月", "03月", "04月", "05月", "06月", "07月",
                "08月", "09月", "10月", "11月", "12月", "全年"};
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(getContext(), stringsMonth);
        wv_month.setViewAdapter(arrayWheelAdapter);
        wv_month.setCyclic(false);
        wv_month.addScrollingListener(listener);

        wv_year.setCurrentItem(currentYear - 1950);
        // currentMonth is 1 to 12, so the wheel never starts on the whole-year entry.
        wv_month.setCurrentItem(currentMonth - 1);
    }


    /**
     * The fields change only in onScrollingFinished, dispatched by the wheel's view id.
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
                    break;
                case R.id.wv_month:
                    chooseMonth = wheel.getCurrentItem() + 1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * For example, 2023 on the whole-year entry gives "2023", and on index 4 it gives "2023-"
     * followed by getTwoTime(5).
     */
    public String getCurrentSelect() {
        // 13 is the "whole year" entry
        String param = chooseMonth == 13 ?
                "" + chooseYear : chooseYear + "-" + CustomDateUtil.getTwoTime(chooseMonth);
        return param;
    }

}
