/*
 * Supplies the label column of the subscription-to-signing table. Each SubscribeTypeSum becomes a
 * striped item_table_1 row, labelled by getKtext or getPost depending on a mode fixed at
 * construction, and setListAll replaces the data set.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeTypeSum;

import java.util.List;

/**
 * 认购转签约区域统计左侧表格
 */

public class RengouZhuanqianLeftAdapter extends BaseListAdapter<SubscribeTypeSum> {
    private boolean isYear = false;
    private boolean isType = false;

    /**
     * isType is set only here and is read on every getView call; no setter exists, so a different
     * label source needs a new adapter.
     */
    public RengouZhuanqianLeftAdapter(Context mContext, List<SubscribeTypeSum> mList, boolean isType) {
        super(mContext, mList);
        this.isType = isType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeTypeSum subscribeSum) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // When isType is true the row label is the Ktext value, otherwise the Post value; both
        // land in the single tv_table1 cell.
        if (isType) {
            holder.tvSetText(R.id.tv_table1, subscribeSum.getKtext());
        } else {
            holder.tvSetText(R.id.tv_table1, subscribeSum.getPost());

        }
    }

    public void setListAll(List<SubscribeTypeSum> lists, boolean isYear) {
        mList.clear();
        mList.addAll(lists);
        this.isYear = isYear;
        notifyDataSetChanged();
    }

}
