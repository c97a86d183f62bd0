/*
 * Fills the right-hand amount columns of a supply table with one row per SupplyPlan and five money
 * values, each formatted by CommonUtils.dealMoney. Rows follow the same even/odd coloring as
 * GhMonthOrAeartableLeftAdapter, so when both adapters hold the plans in the same order, matching
 * rows share a tint.
 */
package com.ixvenor.EOP.report.shimao.adapter.gonghuo;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

/**
 * 供货表格右列表适配器
 */

public class GhMonthOrAeartableRightAdapter extends BaseListAdapter<SupplyPlan> {

    public GhMonthOrAeartableRightAdapter(Context mContext, List<SupplyPlan> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Cells tv_table1 to tv_table5 take OptPlanAmt, ModifyPlanAmt, NormalAmt, DelayAmt and
        // SummaryAmt in that order, so a reordered layout needs these lines reordered too.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getOptPlanAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getModifyPlanAmt()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getNormalAmt()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getDelayAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getSummaryAmt()));
    }


    /**
     * Clears the inherited list, copies data into it and then tells the view to redraw.
     */
    public void setListAll(List<SupplyPlan> data) {
        this.mList.clear();
        this.mList.addAll(data);
        notifyDataSetChanged();
    }
}
