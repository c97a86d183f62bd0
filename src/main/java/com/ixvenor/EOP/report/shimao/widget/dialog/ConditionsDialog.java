/*
 * Shows a right-side panel dialog with three lists of selectable conditions, each backed by its
 * own ConditionsAdapter. The constructor first builds the adapters from the three lists passed in,
 * then inflates the layout and attaches them, then sizes the window. OK reads each adapter's
 * current condition and passes them to the listener before closing, while cancel only closes.
 * notifyData redraws all three lists after their data changes.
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
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConditionsAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Condition;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;

import java.util.List;

/**
 * 选择筛选条件
 */
public class ConditionsDialog extends Dialog implements View.OnClickListener {

    /**
     * onClick fills the three arguments, in order, from the consultant, reason and aging adapters.
     */
    public interface ChooseConditionsListener {
        public void onChoose(Condition ht,
                             Condition zx,
                             Condition ak);
    }

    private ConditionsAdapter constAdapter;
    private ConditionsAdapter agingAdapter;
    private ConditionsAdapter reasonAdater;
    private NoScrollListView lv_dialogConst;
    private NoScrollListView lv_dialogAging;
    private NoScrollListView lv_dialogReason;
    private Button btnCancel;
    private Button btnOk;

    private ChooseConditionsListener mChooseConditionsListener;

    /**
     * The lists come in the order consultant, reason, aging; passing them in another order
     * silently swaps what each list view shows.
     */
    public ConditionsDialog(Context context,
                            List<Condition> conditionConsultant,
                            List<Condition> conditionReson,
                            List<Condition> conditionAging,
                            ChooseConditionsListener mChooseConditionsListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.mChooseConditionsListener = mChooseConditionsListener;
        // The adapters must exist before initView, because it attaches them to the list views as
        // it finds them.
        initAdapter(context, conditionConsultant, conditionReson, conditionAging);
        initView(context);
        setWindow(context);
    }

    private void initAdapter(Context context,
                             List<Condition> conditionConsultant,
                             List<Condition> conditionReson,
                             List<Condition> conditionAging) {
        constAdapter = new ConditionsAdapter(context, conditionConsultant);
        agingAdapter = new ConditionsAdapter(context, conditionAging);
        reasonAdater = new ConditionsAdapter(context, conditionReson);

    }

    /**
     * Anchors the dialog top right at full height and five sixths of the screen width, e.g. 1080
     * px becomes 900 px. The multiplication runs before the integer division, which keeps
     * precision. The window slides in with the AnimRight animation.
     */
    private void setWindow(Context context) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimRight);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        lp.width = CommonUtils.getScreenWidth(context) * 5 / 6;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        final View mView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.dialog_conditions, null);
        // The cancel button id comes from com.briroza.platform.sc.R, not this module's R. onClick
        // must compare against that same id.
        btnCancel = (Button) mView.findViewById(com.briroza.platform.sc.R.id.btn_cancel);
        btnOk = (Button) mView.findViewById(R.id.btn_ok);
        lv_dialogConst = (NoScrollListView) mView.findViewById(R.id.lv_dialogConst);
        // Each list gets its own adapter, and onClick later reads the current condition from each
        // one.
        lv_dialogConst.setAdapter(constAdapter);
        lv_dialogConst.setFocusable(false);

        lv_dialogAging = (NoScrollListView) mView.findViewById(R.id.lv_dialogAging);
        lv_dialogAging.setAdapter(agingAdapter);
        lv_dialogAging.setFocusable(false);
        lv_dialogReason = (NoScrollListView) mView.findViewById(R.id.lv_dialogReason);
        lv_dialogReason.setAdapter(reasonAdater);
        lv_dialogReason.setFocusable(false);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        setContentView(mView);
    }

    /**
     * Redraws all three lists; call it after the condition data they display changes while the
     * dialog exists.
     */
    public void notifyData() {
        constAdapter.notifyDataSetChanged();
        agingAdapter.notifyDataSetChanged();
        reasonAdater.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // OK reports all three current conditions, even ones the user never touched, then closes.
        // With no listener it only closes.
        if (v.getId() == R.id.btn_ok) {
            if (mChooseConditionsListener != null) {
                mChooseConditionsListener.onChoose(constAdapter.getCurrentCondition(),
                        reasonAdater.getCurrentCondition(),
                        agingAdapter.getCurrentCondition());
            }
            dismiss();
        } else if (v.getId() == com.briroza.platform.sc.R.id.btn_cancel) {
            dismiss();
        }
    }
}
