/*
 * A fragment with a year wheel and a month wheel whose thirteenth item is "全年"; it returns either
 * a year-month string or the year alone. Both wheels start at the current year and month. One
 * scroll listener stores the stopped wheel's value in chooseYear or chooseMonth, and
 * getCurrentSelect reads those fields.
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
import com.lorderel.shimao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.lorderel.shimao.widget.wheelview.adapter.NumericWheelAdapter;

public class MonthDialogFragment extends Fragment {
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;

    /**
     * chooseMonth is the month wheel's index plus one, so it runs from 1 to 13, with 13 standing
     * for the whole-year item.
     */
    private int chooseYear;
    private int chooseMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_1,container,false);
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

        chooseYear=currentYear;
        chooseMonth=currentMonth;

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1950, currentYear + 4);
        yearAdapter.setLabel("年");

        wv_year.setViewAdapter(yearAdapter);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(listener);

        // The labels are fixed strings, so item i is month i+1, and the last item, index 12, is
        // the whole year.
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(getContext(),
                new String[] { "01月", "02月", "03月",
                        "04月", "05月", "06月", "07月", "08月", "09月", "10月",
                        "11月", "12月","全年" });

        wv_month.setViewAdapter(arrayWheelAdapter);
        wv_month.setCyclic(false);
        wv_month.addScrollingListener(listener);

        // The year index is the year minus 1950. The fragment never opens on the whole-year item
        // because the current month is at most 12.
        wv_year.setCurrentItem(currentYear - 1950);
        wv_month.setCurrentItem(currentMonth-1);
    }

    /**
     * For example, year 2024 with index 2 gives chooseMonth 3 and "2024-" plus getTwoTime(3),
     * while index 12 gives 13 and just "2024".
     */
    public String getCurrentSelect(){
        // 第13项为全年，只返回年份
        return chooseYear+(chooseMonth==13?"":"-"+CustomDateUtil.getTwoTime(chooseMonth));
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

                } else if (id == R.id.wv_month) {
                    // A value of 13 here means the whole-year item was picked.
                    chooseMonth = wheel.getCurrentItem() + 1;

                }

        }
    };
}
