/*
 * A right-side filter panel, five-sixths of the screen wide and full height, that shows three
 * lists of Condition objects in non-scrolling list views, each backed by its own
 * ConditionsAdapter. The adapters are built from the constructor's lists before the view is
 * inflated, because initView attaches them. Cancel just closes the panel. OK passes each adapter's
 * current condition to the ChooseConditionsListener and then closes it.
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
import com.lorderel.shimao.adapter.zhiyeguwen.ConditionsAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.Condition;
import com.lorderel.shimao.widget.NoScrollListView;

import java.util.List;

public class ConditionsDialog extends Dialog implements View.OnClickListener{

    /**
     * Receives the chosen conditions on OK; when it is null, OK only dismisses.
     */
    private ChooseConditionsListener mChooseConditionsListener;
    private Button btnCancel;
    private Button btnOk;
    private ConditionsAdapter constAdapter;
    private ConditionsAdapter agingAdapter;
    private ConditionsAdapter reasonAdater;
    NoScrollListView lv_dialogConst;
    NoScrollListView lv_dialogReason;
    NoScrollListView lv_dialogAging;

    public interface ChooseConditionsListener{
        void onChoose(Condition cconst, Condition cReson, Condition cAging);
    }

    /**构造*/
    public ConditionsDialog(Context context, List<Condition> conditionConsultant, List<Condition> conditionReson, List<Condition> conditionAging,
                            ChooseConditionsListener mChooseConditionsListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.mChooseConditionsListener = mChooseConditionsListener;
        // Order matters here: initView hands these adapters to the list views, so building them
        // afterwards would attach null adapters.
        initAdapter(context, conditionConsultant, conditionReson, conditionAging);
        initView(context);
        setWindow(context);
    }

    private void initAdapter(Context context, List<Condition> conditionConsultant, List<Condition> conditionReson, List<Condition> conditionAging) {
        constAdapter = new ConditionsAdapter(context, conditionConsultant);
        agingAdapter = new ConditionsAdapter(context, conditionAging);
        reasonAdater = new ConditionsAdapter(context, conditionReson);
    }

    /**右侧弹出,5/6屏宽*/
    private void setWindow(Context context){
        final Window window = getWindow();
        window.setWindowAnimations(R.style.AnimRight);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.RIGHT|Gravity.TOP);      // 右侧出现
        // Integer math multiplies before dividing, e.g. a 1080-pixel screen gives 1080*5/6 = 900.
        lp.width = CommonUtils.getScreenWidth(context)*5/6;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    private void initView(final Context context){
        //加载界面
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_conditions, null);

        btnCancel = (Button) mView.findViewById(R.id.btn_cancel);
        btnOk = (Button) mView.findViewById(R.id.btn_ok);
        lv_dialogConst = (NoScrollListView) mView.findViewById(R.id.lv_dialogConst);
        lv_dialogConst.setAdapter(constAdapter);
        lv_dialogConst.setFocusable(false); // 屏蔽焦点
        lv_dialogAging = (NoScrollListView) mView.findViewById(R.id.lv_dialogAging);
        lv_dialogAging.setAdapter(agingAdapter);
        lv_dialogAging.setFocusable(false); // 屏蔽焦点
        lv_dialogReason = (NoScrollListView) mView.findViewById(R.id.lv_dialogReason);
        lv_dialogReason.setAdapter(reasonAdater);
        lv_dialogReason.setFocusable(false); // 屏蔽焦点

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        setContentView(mView);
    }

    /**
     * Redraws all three lists from their adapters, for use when the condition data behind them
     * changes while the dialog exists.
     */
    public void notifyData() {
        constAdapter.notifyDataSetChanged();
        agingAdapter.notifyDataSetChanged();
        reasonAdater.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The dialog itself is the click listener for both buttons, so it dispatches on view id.
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            dismiss();

        } else if (i == R.id.btn_ok) {
            if (mChooseConditionsListener != null) {
                // Arguments follow the listener's order of consultant, reason, then aging, which
                // is not the order the adapters are declared in. The listener is called before
                // dismiss.
                mChooseConditionsListener.onChoose(constAdapter.getCurrentCondition(),
                        reasonAdater.getCurrentCondition(), agingAdapter.getCurrentCondition());
            }
            dismiss();

        }
    }
}
