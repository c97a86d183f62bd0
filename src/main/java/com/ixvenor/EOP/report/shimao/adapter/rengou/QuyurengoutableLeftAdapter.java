/*
 * Supplies the name-only column of the regional subscription table: each SubscribeSum becomes one
 * striped item_table_1 row showing its item name, and setListAll swaps in a new data set.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;

import java.util.List;

/**
 * 区域销售统计（认购）左侧表格适配器
 */

public class QuyurengoutableLeftAdapter extends BaseListAdapter<SubscribeSum> {
    private boolean isYear = false;

    public QuyurengoutableLeftAdapter(Context mContext, List<SubscribeSum> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeSum subscribeSum) {
        // Uses the same parity rule as the numeric adapters, so when this adapter and
        // QuyurengoutableRightAdapter hold the same list, row i has the same background in both.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, subscribeSum.getItemName());
    }

    /**
     * Empties mList and refills it from lists, then calls notifyDataSetChanged so the attached
     * view redraws; an empty lists leaves zero rows.
     */
    public void setListAll(List<SubscribeSum> lists, boolean isYear) {
        mList.clear();
        mList.addAll(lists);
        this.isYear = isYear;
        notifyDataSetChanged();
    }

}
