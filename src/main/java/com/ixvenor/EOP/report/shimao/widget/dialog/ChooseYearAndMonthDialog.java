/*
 * Shows a full-width bottom dialog with four wheels for picking a start year and month and an end
 * year and month, split by a fixed middle wheel. The constructor inflates and wires the wheels,
 * then sizes the window. One scroll listener copies each wheel's settled position into the four
 * select fields, and those fields are all the OK button reads. OK checks that the start is not
 * after the end, then hands the four numbers to the caller's listener. setCurrentItem can preset
 * both ranges after construction.
 */
package com.ixvenor.EOP.report.shimao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.ToastUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDate;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.widget.wheelview.OnWheelScrollListener;
import com.ixvenor.EOP.report.shimao.widget.wheelview.WheelView;
import com.ixvenor.EOP.report.shimao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.ixvenor.EOP.report.shimao.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * 选择年月
 */
public class ChooseYearAndMonthDialog extends Dialog {

    /**
     * Months are 1-based and years are calendar years, e.g. March 2023 to June 2023 arrives as
     * (2023, 3, 2023, 6).
     */
    public interface ChooseDataListener {
        public void onChoose(int startYear, int startMonth, int endYear, int endMonth);
    }

    private WheelView year_start;
    private WheelView year_end;
    private WheelView center;
    private WheelView month_start;
    private WheelView month_end;
    private Button btn_ok;

    private ChooseDataListener mChooseDataListener;
    private int selectStartYear;
    private int selectStartMonth;
    private int selectEndYear;
    private int selectEndMonth;

    /**
     * The listener may be null; OK then only dismisses.
     */
    public ChooseYearAndMonthDialog(Context context, ChooseDataListener mChooseDataListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.mChooseDataListener = mChooseDataListener;
        initView(context);
        setWindow(context);
    }

    /**
     * Docks the window at the bottom across the full screen width, wraps its height to the
     * content, and plays the AnimBottom animation.
     */
    private void setWindow(Context context) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = CommonUtils.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initView(final Context context) {
        final View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_year_month, null);
        year_start = (WheelView) mView.findViewById(R.id.year_start);
        year_end = (WheelView) mView.findViewById(R.id.year_end);
        center = (WheelView) mView.findViewById(R.id.wv_center);
        month_start = (WheelView) mView.findViewById(R.id.month_start);
        month_end = (WheelView) mView.findViewById(R.id.month_end);
        btn_ok = (Button) mView.findViewById(R.id.btn_ok);
        int currentYear = CustomDateUtil.getYear();
        int currentMonth = CustomDateUtil.getMonth();

        // Both ends start on the current month, so an untouched dialog returns a one-month range.
        selectStartYear = currentYear;
        selectEndYear = currentYear;
        selectStartMonth = currentMonth;
        selectEndMonth = currentMonth;

        // Years run from 1950 to four past the current year, with index = year - 1950, so 2024
        // sits at index 74. This adapter instance also backs year_end, and the month adapter backs
        // both month wheels.
        NumericWheelAdapter numericWheelAdapterYear = new NumericWheelAdapter(context, 1950, currentYear + 4);
        numericWheelAdapterYear.setLabel("年");
        year_start.setViewAdapter(numericWheelAdapterYear);
        year_start.setCyclic(false);
        // startListener is a field initializer, which Java runs before the constructor body, so it
        // is already set when initView attaches it.
        year_start.addScrollingListener(startListener);

        NumericWheelAdapter numericWheelAdapterMonth = new NumericWheelAdapter(context, 1, 12);
        numericWheelAdapterMonth.setLabel("月");
        month_start.setViewAdapter(numericWheelAdapterMonth);
        month_start.setCyclic(false);
        month_start.addScrollingListener(startListener);
        // A single-entry label wheel between the two columns; it has no listener, so it never
        // changes a selection.
        String[] center_title = {"至"};
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(context, center_title);
        center.setViewAdapter(arrayWheelAdapter);
        center.setCyclic(false);

        year_end.setViewAdapter(numericWheelAdapterYear);
        year_end.setCyclic(false);
        year_end.addScrollingListener(startListener);
        month_end.setViewAdapter(numericWheelAdapterMonth);
        month_end.setCyclic(false);
        month_end.addScrollingListener(startListener);

        year_start.setVisibleItems(7);
        month_start.setVisibleItems(7);
        year_end.setVisibleItems(7);
        month_end.setVisibleItems(7);

        year_start.setCurrentItem(currentYear - 1950);
        year_end.setCurrentItem(currentYear - 1950);
        // Month m sits at index m - 1, the same offset the listener adds back.
        month_start.setCurrentItem(currentMonth - 1);
        month_end.setCurrentItem(currentMonth - 1);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends are compared as the first day of their month. A result of 1 is treated
                // as start later than end, which shows the toast and keeps the dialog open; equal
                // months pass.
                if (CustomDateUtil.CompareTwoDay(new CustomDate(selectStartYear, selectStartMonth, 1),
                        new CustomDate(selectEndYear, selectEndMonth, 1)) == 1){
                    ToastUtil.showToast(context,"开始月份不能大于结束月份");
                }else{
                    // dismiss is called before the listener is notified.
                    ChooseYearAndMonthDialog.this.dismiss();
                    if (mChooseDataListener != null) {
                        mChooseDataListener.onChoose(selectStartYear, selectStartMonth, selectEndYear, selectEndMonth);
                    }
                }

            }
        });
        setContentView(mView);
    }

    /**
     * Moves all four wheels to the same year and month, then reads the select fields back from the
     * wheels rather than from y and m, so the fields match what is shown. For example, (2022, 7)
     * puts the years at index 72 and the months at index 6.
     */
    public void setCurrentItem(int y,int m){
        year_start.setCurrentItem(y - 1950);
        year_end.setCurrentItem(y - 1950);
        month_start.setCurrentItem(m - 1);
        month_end.setCurrentItem(m - 1);
        selectStartYear = year_start.getCurrentItem() + 1950;
        selectEndYear = year_end.getCurrentItem() + 1950;
        selectStartMonth = month_start.getCurrentItem() + 1;
        selectEndMonth = month_end.getCurrentItem() + 1;
    }

    private OnWheelScrollListener startListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Dispatches on the wheel's view id so one listener serves all four wheels. The fields
            // change only in onScrollingFinished, e.g. month_start resting on index 0 sets
            // selectStartMonth to 1.
            switch (wheel.getId()) {
                case R.id.year_start:
                    selectStartYear = wheel.getCurrentItem() + 1950;
                    break;
                case R.id.month_start:
                    selectStartMonth = wheel.getCurrentItem() + 1;
                    break;
                case R.id.year_end:
                    selectEndYear = wheel.getCurrentItem() + 1950;
                    break;
                case R.id.month_end:
                    selectEndMonth = wheel.getCurrentItem() + 1;
                    break;
                default:
                    break;
            }
        }
    };

}
