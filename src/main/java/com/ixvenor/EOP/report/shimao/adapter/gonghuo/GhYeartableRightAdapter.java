/*
 * Fills the six money columns of a yearly supply table with one row per SupplyPlan, each value
 * formatted by CommonUtils.dealMoney. It matches GhMonthOrAeartableRightAdapter except for an
 * extra ModifyPlanMidYearAmt column and the six-cell item_table_6 layout.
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
 * 供货 年度表格右列表适配器
 */

public class GhYeartableRightAdapter extends BaseListAdapter<SupplyPlan> {

    public GhYeartableRightAdapter(Context mContext, List<SupplyPlan> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_6;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
        // Even positions get tabChangeColor and odd ones white, the same rule as
        // GhYeartableLeftAdapter, so rows in both columns line up in color.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getOptPlanAmt()));
        // The mid-year modified amount sits in the second cell, which moves each later amount one
        // cell to the right compared with the monthly table.
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getModifyPlanMidYearAmt()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getModifyPlanAmt()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getNormalAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getDelayAmt()));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getSummaryAmt()));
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
