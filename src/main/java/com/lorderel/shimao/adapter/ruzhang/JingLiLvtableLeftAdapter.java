/*
 * Feeds the row-label column of a table of AdmissionInfo rows. setListAll replaces the rows and
 * picks the label style, and getView paints each row with an alternating background and its item
 * name. The constructor starts with an empty list, so nothing shows until setListAll is called.
 */
package com.lorderel.shimao.adapter.ruzhang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 驻场精力率 表格 左侧
 */
public class JingLiLvtableLeftAdapter extends BaseListAdapter<AdmissionInfo> {

    /**
     * When true, labels are treated as month numbers and get a 月 suffix, so an item name of 3
     * shows as 3月.
     */
    private boolean isYear = false;
    public JingLiLvtableLeftAdapter(Context mContext) {
        super(mContext, new ArrayList<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AdmissionInfo bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (isYear){
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        }else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }

    }

    public void setListAll(List<AdmissionInfo> list, boolean isYear) {
        mList.clear();
        mList.addAll(list);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
