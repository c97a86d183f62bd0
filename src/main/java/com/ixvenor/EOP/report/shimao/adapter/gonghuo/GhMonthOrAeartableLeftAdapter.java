/*
 * Fills the left, name-only column of a supply table with one row per SupplyPlan, showing its item
 * name on rows tinted in alternation.
 */
package com.ixvenor.EOP.report.shimao.adapter.gonghuo;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

/**
 * 供货表格左列表适配器
 */

public class GhMonthOrAeartableLeftAdapter extends BaseListAdapter<SupplyPlan> {

    private boolean isYear = false;

    public GhMonthOrAeartableLeftAdapter(Context mContext, List<SupplyPlan> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
        // Even positions get tabChangeColor and odd ones white, the reverse of collapsed group
        // rows in GhDetailsAdapter; each bind sets one of the two colors.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getItemName());
    }


    /**
     * Clears the inherited list, copies the new plans into it and redraws; the isYear flag is
     * stored alongside.
     */
    public void setListAll(List<SupplyPlan> data, boolean isYear) {
        this.mList.clear();
        this.mList.addAll(data);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
