/*
 * Hosts three date pages as child fragments in one container and shows only the one that matches
 * the type field, hiding the other two. The pages are created once, found again by tag when the
 * view is rebuilt, and kept while the user switches tabs, so each one keeps its own selection. The
 * radio group writes type and swaps visibility. The OK button reads getCurrentSelect from the page
 * of the current type, closes the dialog and passes both values to the listener. onStart stretches
 * the window across the screen at the bottom.
 */
package com.lorderel.shimao.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.widget.dialog.datefragment.DayDialogFragment;
import com.lorderel.shimao.widget.dialog.datefragment.MonthDialogFragment;
import com.lorderel.shimao.widget.dialog.datefragment.WeekDialogFragment;

/**
 * Bottom-sheet date picker with three pages: 月 (a month or a whole year), 周 (a week) and 日 (a
 * day). On 确定 it reports the page's type and its date text to {@link ChooseDataListener}:
 * type 1 with "yyyy-MM" (or "yyyy" for 全年), type 2 with "yyyy-ww" (the week number from 1,
 * two digits), type 3 with "yyyy-MM-dd".
 */
public class ChooseDateDialogFragment extends DialogFragment {

    /**
     * These are the type values passed to onChoose. The type field holds one of them and chooses
     * which page is shown and read.
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_DAY = 3;

    /**
     * Tags let onViewCreated find pages that the child fragment manager has already restored, so
     * they are not added a second time.
     */
    private static final String TAG_MONTH = "month";
    private static final String TAG_WEEK = "week";
    private static final String TAG_DAY = "day";

    /** Receives the chosen period. */
    public interface ChooseDataListener {
        void onChoose(int type, String Date);
    }

    private ChooseDataListener mChooseDataListener;
    /**
     * Starts on the month page. The field outlives a rebuilt view of the same instance, and
     * onViewCreated restores the checked tab from it.
     */
    private int type = TYPE_MONTH;

    private MonthDialogFragment monthFragment;
    private WeekDialogFragment weekFragment;
    private DayDialogFragment dayFragment;

    public static ChooseDateDialogFragment newInstance() {
        return new ChooseDateDialogFragment();
    }

    public ChooseDateDialogFragment setChooseDataListener(ChooseDataListener listener) {
        this.mChooseDataListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_date, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup rg_dateType = (RadioGroup) view.findViewById(R.id.rg_dateType);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        // Child fragments live and die with this dialog, not with the hosting activity.
        FragmentManager fm = getChildFragmentManager();
        monthFragment = (MonthDialogFragment) fm.findFragmentByTag(TAG_MONTH);
        weekFragment = (WeekDialogFragment) fm.findFragmentByTag(TAG_WEEK);
        dayFragment = (DayDialogFragment) fm.findFragmentByTag(TAG_DAY);
        // One transaction adds whichever pages are missing and sets their visibility together, so
        // all three never show stacked in the container.
        FragmentTransaction ft = fm.beginTransaction();
        if (monthFragment == null) {
            monthFragment = new MonthDialogFragment();
            ft.add(R.id.fl_dateContent, monthFragment, TAG_MONTH);
        }
        if (weekFragment == null) {
            weekFragment = new WeekDialogFragment();
            ft.add(R.id.fl_dateContent, weekFragment, TAG_WEEK);
        }
        if (dayFragment == null) {
            dayFragment = new DayDialogFragment();
            ft.add(R.id.fl_dateContent, dayFragment, TAG_DAY);
        }
        // By this point all three page fields are non-null, which showPage needs in order to call
        // show or hide on each of them.
        showPage(ft);
        // commitNow runs the transaction at once, so the pages are attached before any button can
        // be pressed. The state-loss variant still commits if the host has already saved its
        // state.
        ft.commitNowAllowingStateLoss();

        // The tab is checked before the listener is set, so this first check does not start
        // another transaction.
        rg_dateType.check(type == TYPE_WEEK ? R.id.rb_week : type == TYPE_DAY ? R.id.rb_day : R.id.rb_month);
        rg_dateType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_week) {
                    type = TYPE_WEEK;
                } else if (checkedId == R.id.rb_day) {
                    type = TYPE_DAY;
                } else {
                    type = TYPE_MONTH;
                }
                // Switching tabs only changes visibility; no page is replaced, so a selection made
                // on one page survives a trip to another.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                showPage(transaction);
                transaction.commitAllowingStateLoss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date;
                if (type == TYPE_WEEK) {
                    date = weekFragment.getCurrentSelect();
                } else if (type == TYPE_DAY) {
                    date = dayFragment.getCurrentSelect();
                } else {
                    date = monthFragment.getCurrentSelect();
                }
                // The dialog is dismissed before the listener runs, and the listener gets the date
                // that was read just above.
                dismiss();
                if (mChooseDataListener != null) {
                    mChooseDataListener.onChoose(type, date);
                }
            }
        });
    }

    private void showPage(FragmentTransaction ft) {
        // Example: with type 2 the week page is shown, and the month and day pages are hidden.
        Fragment shown = type == TYPE_WEEK ? weekFragment : type == TYPE_DAY ? dayFragment : monthFragment;
        for (Fragment f : new Fragment[]{monthFragment, weekFragment, dayFragment}) {
            if (f == shown) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no window to style when no dialog exists, for example when the fragment is
        // shown embedded instead of as a dialog.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full screen width, and its height follows the content.
        lp.width = CommonUtils.getScreenWidth(requireContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
