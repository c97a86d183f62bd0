/*
 * A fragment with a year wheel and a week-number wheel that returns the picked pair as a year-week
 * string. It opens on the current year and on one less than CustomDateUtil's current week number.
 * One shared scroll listener stores the stopped wheel's value. Moving the year rebuilds the week
 * wheel for that year's week count and pulls the stored week inside it.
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

public class WeekDialogFragment extends Fragment {
    private View view;
    private WheelView wv_year;
    private WheelView wv_week;

    private int chooseYear;
    private int chooseWeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_2,container,false);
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
        // The wheel shows item index + 1, so starting at index currentWeek - 1 displays
        // currentWeek. For example, a week-of-year of 10 gives chooseWeek 9 at index 8.
        int currentWeek =CustomDateUtil.getWeekOfYear()-1;

        chooseYear=currentYear;
        chooseWeek=currentWeek;

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        yearAdapter.setLabel("年");

        wv_year.setViewAdapter(yearAdapter);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);

        // Week items run from 1 to the current year's max week count plus one, so a max of 52
        // gives 53 items. The wheel is resized for the chosen year when the year wheel moves.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1,
                CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear())+1);
        monthAdapter.setLabel("周");

        wv_week.setViewAdapter(monthAdapter);
        wv_week.setCyclic(false);
        wv_week.addScrollingListener(listener);

        wv_year.setCurrentItem(currentYear - 1950);
        wv_week.setCurrentItem(currentWeek-1);
    }

    public String getCurrentSelect(){
        // Returns the stored year and week joined by a dash, with the week passed through
        // CustomDateUtil.getTwoTime.
        return chooseYear+"-"+CustomDateUtil.getTwoTime(chooseWeek);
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
                    // Uses the same sizing as the initial week wheel, but for the chosen year
                    // rather than the current one.
                    int maxWeek = CustomDateUtil.getMaxWeekNumOfYear(chooseYear) + 1;
                    NumericWheelAdapter weekAdapter = new NumericWheelAdapter(getContext(), 1, maxWeek);
                    weekAdapter.setLabel("周");
                    wv_week.setViewAdapter(weekAdapter);
                    // The stored week is kept if it fits, otherwise cut to the new last week. For
                    // example, a chosen week of 53 in a year whose maxWeek is 52 becomes 52, and
                    // the wheel is moved to index 51 on the new adapter.
                    chooseWeek = Math.min(chooseWeek, maxWeek);
                    wv_week.setCurrentItem(chooseWeek - 1);

                } else if (id == R.id.wv_week) {
                    // The week value is the index plus one.
                    chooseWeek = wheel.getCurrentItem() + 1;
                }

        }

    };
}
