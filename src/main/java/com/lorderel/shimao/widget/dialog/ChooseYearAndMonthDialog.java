/*
 * A bottom-anchored, full-width dialog for picking a month range, with two year wheels and two
 * month wheels on either side of a one-item "至" wheel. All four picker wheels share one scroll
 * listener. When a wheel stops, the listener writes its value into the matching start or end
 * field, and setCurrentItem can preset both ends. The OK button reads only those fields. It
 * rejects a start later than the end with a toast, and otherwise dismisses and hands the four
 * values to the ChooseDataListener.
 */
package com.lorderel.shimao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.ToastUtil;
import com.lorderel.shimao.commen.date.CustomDate;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.widget.wheelview.OnWheelScrollListener;
import com.lorderel.shimao.widget.wheelview.WheelView;
import com.lorderel.shimao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.lorderel.shimao.widget.wheelview.adapter.NumericWheelAdapter;

public class ChooseYearAndMonthDialog extends Dialog{

    /**
     * Year wheels map an item index to a year as index + 1950, and month wheels map it as index +
     * 1. The center wheel only shows the separator and has no listener.
     */
    private WheelView year_start;
    private WheelView month_start;
    private WheelView center;
    private WheelView year_end;
    private WheelView month_end;

    private Button btn_ok;

    /**
     * Selected values are kept apart from the wheels and are what the OK button reports. They
     * change only when a wheel finishes scrolling or when setCurrentItem runs.
     */
    private int selectStartYear;
    private int selectStartMonth;
    private int selectEndYear;
    private int selectEndMonth;

    private ChooseDataListener mChooseDataListener;

    public interface ChooseDataListener{
        void onChoose(int startYear, int startMonth, int endYear, int endMonth);
    }

    /**构造*/
    public ChooseYearAndMonthDialog(Context context, ChooseDataListener mChooseDataListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.mChooseDataListener = mChooseDataListener;
        initView(context);
        setWindow(context);
    }

    /**底部弹出,全宽*/
    private void setWindow(Context context){
        final Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);      // 底部出现
        // The width is the full screen width and the height wraps the content, so the pickers span
        // the bottom edge.
        lp.width = CommonUtils.getScreenWidth(context);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    private void initView(final Context context){
        //加载界面
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_year_month, null);

        year_start = (WheelView) mView.findViewById(R.id.year_start);
        year_end = (WheelView) mView.findViewById(R.id.year_end);
        center = (WheelView) mView.findViewById(R.id.wv_center);
        month_start = (WheelView) mView.findViewById(R.id.month_start);
        month_end = (WheelView) mView.findViewById(R.id.month_end);
        btn_ok = (Button) mView.findViewById(R.id.btn_ok);

        // Both ends start at the current month, so confirming without touching the wheels reports
        // a one-month range.
        int currentYear = CustomDateUtil.getYear();
        int currentMonth = CustomDateUtil.getMonth();

        selectStartYear = currentYear;
        selectEndYear = currentYear;
        selectStartMonth = currentMonth;
        selectEndMonth = currentMonth;

        // Years run from 1950 to four years past the current one. With a current year of 2024 that
        // gives 79 items, index 0 for 1950 and index 78 for 2028. This one adapter backs both year
        // wheels, and the month adapter below likewise backs both month wheels.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, 1950, currentYear + 4);
        yearAdapter.setLabel("年");

        year_start.setViewAdapter(yearAdapter);
        year_start.setCyclic(false);
        year_start.addScrollingListener(startListener);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12);
        monthAdapter.setLabel("月");

        month_start.setViewAdapter(monthAdapter);
        month_start.setCyclic(false);
        month_start.addScrollingListener(startListener);

        ArrayWheelAdapter<String> cAdapter = new ArrayWheelAdapter<String>(context,
                new String[]{"至"});

        center.setViewAdapter(cAdapter);
        center.setCyclic(false);


        year_end.setViewAdapter(yearAdapter);
        year_end.setCyclic(false);
        year_end.addScrollingListener(startListener);

        month_end.setViewAdapter(monthAdapter);
        month_end.setCyclic(false);
        month_end.addScrollingListener(startListener);

        year_start.setVisibleItems(7);
        month_start.setVisibleItems(7);
        year_end.setVisibleItems(7);
        month_end.setVisibleItems(7);

        // set current time
        year_start.setCurrentItem(currentYear - 1950);
        // The index is the year minus the adapter's first year, e.g. 2024 - 1950 = 74.
        year_end.setCurrentItem(currentYear - 1950);

        // Months are shown from 1, so month 5 sits at index 4.
        month_start.setCurrentItem(currentMonth - 1);
        month_end.setCurrentItem(currentMonth - 1);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates use day 1, so the comparison weighs only year and month. Only a
                // CompareTwoDay result of 1 blocks; any other result lets the range through.
                CustomDate startDate=new CustomDate(selectStartYear,selectStartMonth,1);
                CustomDate endDate=new CustomDate(selectEndYear,selectEndMonth,1);
                if(CustomDateUtil.CompareTwoDay(startDate,endDate)==1){//开始时间不能大于结束时间
                    ToastUtil.showToast(context,"开始月份不能大于结束月份");
                }else{
                    // The dialog is dismissed before the listener runs, and with a null listener
                    // OK only closes it.
                    dismiss();
                    if(mChooseDataListener!=null){
                        mChooseDataListener.onChoose(selectStartYear,selectStartMonth,selectEndYear,selectEndMonth);
                    }
                }
            }
        });

        setContentView(mView);
    }

    /**设置当前年月*/
    public void setCurrentItem(int y ,int m){
        // Moves both ends to the same year and month, e.g. y = 2020 and m = 3 give year index 70
        // and month index 2.
        year_start.setCurrentItem(y - 1950);
        year_end.setCurrentItem(y - 1950);

        month_start.setCurrentItem(m - 1);
        month_end.setCurrentItem(m - 1);

        // The fields are read back from the wheels rather than copied from y and m, so they hold
        // the item each wheel actually ended on.
        selectStartYear = year_start.getCurrentItem() + 1950;
        selectEndYear = year_end.getCurrentItem() + 1950;

        selectStartMonth = month_start.getCurrentItem() + 1;
        selectEndMonth = month_end.getCurrentItem() + 1;
    }

    /**
     * 滚动监听，记录选中的起止年月
     */
    private OnWheelScrollListener startListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

                // One listener serves four wheels, so it tells them apart by view id; a wheel with
                // any other id changes nothing.
                int id=wheel.getId();
                if (id == R.id.year_start) {
                    selectStartYear = wheel.getCurrentItem() + 1950;

                } else if (id == R.id.year_end) {
                    selectEndYear = wheel.getCurrentItem() + 1950;
                } else if (id == R.id.month_start) {
                    selectStartMonth = wheel.getCurrentItem() + 1;
                } else if (id == R.id.month_end) {
                    selectEndMonth = wheel.getCurrentItem() + 1;
                }
        }
    };

}
