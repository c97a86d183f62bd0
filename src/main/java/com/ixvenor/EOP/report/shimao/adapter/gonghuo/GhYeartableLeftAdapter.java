/*
 * Fills the left label column of a yearly supply table with one row per SupplyPlan, labelling each
 * row with its item name plus a month suffix.
 */
package com.ixvenor.EOP.report.shimao.adapter.gonghuo;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

/**
 * 供货 年度表格左列表适配器
 */

public class GhYeartableLeftAdapter extends BaseListAdapter<SupplyPlan> {

    private boolean isYear = false;

    public GhYeartableLeftAdapter(Context mContext, List<SupplyPlan> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
        // Same alternation as the yearly right adapter: even rows get tabChangeColor and odd rows
        // get white.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The suffix 月份 is appended to the item name, so an item name of 3 shows as 3月份.
        holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月份");
    }

    /**
     * Replaces the list contents in place, records isYear and redraws.
     */
    public void setListAll(List<SupplyPlan> data, boolean isYear) {
        this.mList.clear();
        this.mList.addAll(data);
        this.isYear = isYear;
        notifyDataSetChanged();
    }

}
