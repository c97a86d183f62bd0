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
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.widget.wheelview.OnWheelChangedListener;
import com.lorderel.shimao.widget.wheelview.WheelView;
import com.lorderel.shimao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.lorderel.shimao.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom-sheet date picker of the title bar. The date type chooses the wheels:
 * <ul>
 * <li>0: year and month, with a thirteenth month item 全年 (the whole year);</li>
 * <li>1: year and month;</li>
 * <li>2: year, month and day;</li>
 * <li>3: year and week (weeks numbered as {@link CustomDateUtil} does, from 1).</li>
 * </ul>
 * On 确定 it calls {@link ChangeDateClick#onChange(int, int, int, int)} with the year, the month
 * from 0 (12 for 全年; for type 3 the week from 0, i.e. week number - 1), the day from 0 (0 when the
 * type has no day wheel) and the date type.
 */
public class ChooseDateTimeDialog extends Dialog {

    public static final int TYPE_MONTH_OR_YEAR = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_WEEK = 3;

    private static final int START_YEAR = 1950;
    private static final String[] MONTHS = {"01月", "02月", "03月", "04月", "05月", "06月",
            "07月", "08月", "09月", "10月", "11月", "12月"};
    private static final String WHOLE_YEAR = "全年";

    /** Receives the chosen date. */
    public interface ChangeDateClick {
        /**
         * @param year  the year, e.g. 2024
         * @param month the month from 0 (12 = whole year with type 0); with type 3 the week from 0
         * @param day   the day of the month from 0; 0 for types without a day
         * @param type  the dialog's date type
         */
        void onChange(int year, int month, int day, int type);
    }

    private final int dateType;
    private final ChangeDateClick changeDateClick;

    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    public ChooseDateTimeDialog(Context context, int theme, int dateType, ChangeDateClick changeDateClick) {
        super(context, theme);
        this.dateType = dateType;
        this.changeDateClick = changeDateClick;
        initView(context);
        setWindow(context);
    }

    private void setWindow(Context context) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = CommonUtils.getScreenWidth(context);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_date_time, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialogTitle);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
        wv_day = (WheelView) view.findViewById(R.id.wv_day);

        int currentYear = CustomDateUtil.getYear();
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, START_YEAR, currentYear + 4);
        yearAdapter.setLabel("年");
        wv_year.setViewAdapter(yearAdapter);
        wv_year.setCyclic(false);

        switch (dateType) {
            case TYPE_MONTH_OR_YEAR: {
                String[] items = new String[MONTHS.length + 1];
                System.arraycopy(MONTHS, 0, items, 0, MONTHS.length);
                items[MONTHS.length] = WHOLE_YEAR;
                wv_month.setViewAdapter(new ArrayWheelAdapter<>(context, items));
                wv_day.setVisibility(View.GONE);
                tv_title.setText("选择月份");
                break;
            }
            case TYPE_DAY:
                wv_month.setViewAdapter(new ArrayWheelAdapter<>(context, MONTHS));
                wv_day.setVisibility(View.VISIBLE);
                tv_title.setText("选择日期");
                break;
            case TYPE_WEEK:
                wv_day.setVisibility(View.GONE);
                tv_title.setText("选择周");
                break;
            case TYPE_MONTH:
            default:
                wv_month.setViewAdapter(new ArrayWheelAdapter<>(context, MONTHS));
                wv_day.setVisibility(View.GONE);
                tv_title.setText("选择月份");
                break;
        }
        wv_month.setCyclic(false);
        wv_day.setCyclic(false);

        wv_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (dateType == TYPE_WEEK) {
                    initWeeks();
                } else if (dateType == TYPE_DAY) {
                    initDays();
                }
            }
        });
        wv_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (dateType == TYPE_DAY) {
                    initDays();
                }
            }
        });

        if (dateType == TYPE_WEEK) {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.setMinimalDaysInFirstWeek(4);
            wv_year.setCurrentItem(c.getWeekYear() - START_YEAR);
            initWeeks();
            wv_month.setCurrentItem(c.get(Calendar.WEEK_OF_YEAR) - 1);
        } else {
            setCurrentItem(currentYear, CustomDateUtil.getMonth(), CustomDateUtil.getDay());
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv_year.stopScrolling();
                wv_month.stopScrolling();
                wv_day.stopScrolling();
                dismiss();
                if (changeDateClick != null) {
                    int year = wv_year.getCurrentItem() + START_YEAR;
                    int day = dateType == TYPE_DAY ? wv_day.getCurrentItem() : 0;
                    changeDateClick.onChange(year, wv_month.getCurrentItem(), day, dateType);
                }
            }
        });

        setContentView(view);
    }

    /** Week items of the chosen year: 1 to its number of weeks. */
    private void initWeeks() {
        int year = wv_year.getCurrentItem() + START_YEAR;
        NumericWheelAdapter weekAdapter = new NumericWheelAdapter(getContext(), 1,
                CustomDateUtil.getMaxWeekNumOfYear(year), "%02d");
        weekAdapter.setLabel("周");
        int current = wv_month.getCurrentItem();
        wv_month.setViewAdapter(weekAdapter);
        if (current >= weekAdapter.getItemsCount()) {
            wv_month.setCurrentItem(weekAdapter.getItemsCount() - 1);
        }
    }

    /** Day items of the chosen year and month: 1 to its number of days. */
    private void initDays() {
        int year = wv_year.getCurrentItem() + START_YEAR;
        int month = Math.min(wv_month.getCurrentItem(), 11) + 1;
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1,
                CustomDateUtil.getMonthDays(year, month), "%02d");
        dayAdapter.setLabel("日");
        int current = wv_day.getCurrentItem();
        wv_day.setViewAdapter(dayAdapter);
        if (current >= dayAdapter.getItemsCount()) {
            wv_day.setCurrentItem(dayAdapter.getItemsCount() - 1);
        }
    }

    /**
     * Selects a year and a month (1 to 12). For type 3 the month is taken as the week number.
     */
    public void setCurrentItem(int year, int month) {
        wv_year.setCurrentItem(year - START_YEAR);
        if (dateType == TYPE_WEEK) {
            initWeeks();
        }
        wv_month.setCurrentItem(month - 1);
        if (dateType == TYPE_DAY) {
            initDays();
        }
    }

    /** Selects a year, a month (1 to 12) and a day of the month (1 to 31). */
    public void setCurrentItem(int year, int month, int day) {
        setCurrentItem(year, month);
        if (dateType == TYPE_DAY) {
            wv_day.setCurrentItem(day - 1);
        }
    }

    /**
     * Shows the dialog at the bottom of the screen, moved x pixels to the right and y pixels up
     * from there.
     */
    public void showDialog(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
        show();
    }
}
