/*
 * A fragment page with a year wheel and a week-number wheel that tracks the chosen year and week
 * in two fields. It starts on the current year and on one less than CustomDateUtil.getWeekOfYear.
 * Moving the year rebuilds the week wheel for that year's length and pulls the chosen week down if
 * it is now out of range. getCurrentSelect joins year and week with a hyphen.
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
 * 选择年月_周
 */

public class WeekDialogFragment  extends Fragment {
    private WheelView wv_year;
    private WheelView wv_week;
    private View view;
    private int chooseYear;
    private int chooseWeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_2, container,  false);
        findView();
        initView();
        return view;
    }

    private void findView() {
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_week = (WheelView) view.findViewById(R.id.wv_week);
    }

    private void initView() {
        int currentYear = CustomDateUtil.getYear();
        // This is one less than getWeekOfYear; since the wheel index is week - 1, the wheel shows
        // this reduced number.
        int currentWeek = CustomDateUtil.getWeekOfYear() - 1;
        chooseYear = currentYear;
        chooseWeek = currentWeek;

        // Years run from 1950 to the current year + 4, with index = year - 1950.
        NumericWheelAdapter numericWheelAdapterYear = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        numericWheelAdapterYear.setLabel("年");
        wv_year.setViewAdapter(numericWheelAdapterYear);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);

        // The week range runs from 1 to getMaxWeekNumOfYear(current year) + 1. It is built here
        // from the current year and rebuilt for the chosen year when the year wheel moves.
        NumericWheelAdapter numericWheelAdapterMonth = new NumericWheelAdapter(getContext(), 1, CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear()) + 1);
        numericWheelAdapterMonth.setLabel("周");
        wv_week.setViewAdapter(numericWheelAdapterMonth);
        wv_week.setCyclic(false);
        wv_week.addScrollingListener(listener);
        wv_year.setCurrentItem(currentYear - 1950);
        wv_week.setCurrentItem(currentWeek - 1);
    }

    /**
     * One listener serves both wheels, keyed by view id, and acts only when scrolling finishes.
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
                    int maxWeek = CustomDateUtil.getMaxWeekNumOfYear(chooseYear) + 1;
                    NumericWheelAdapter weekAdapter = new NumericWheelAdapter(getContext(), 1, maxWeek);
                    weekAdapter.setLabel("周");
                    wv_week.setViewAdapter(weekAdapter);
                    // Keeps the week in the new range: chooseWeek 54 with maxWeek 53 becomes 53
                    // and the wheel moves to index 52, while smaller values stay as they are.
                    chooseWeek = Math.min(chooseWeek, maxWeek);
                    wv_week.setCurrentItem(chooseWeek - 1);
                    break;
                case R.id.wv_week:
                    // The week value is index + 1.
                    chooseWeek = wheel.getCurrentItem() + 1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins year and week with a hyphen, passing the week through CustomDateUtil.getTwoTime.
     */
    public String getCurrentSelect() {
        String param = chooseYear + "-" + CustomDateUtil.getTwoTime(chooseWeek);
        return param;
    }

}
