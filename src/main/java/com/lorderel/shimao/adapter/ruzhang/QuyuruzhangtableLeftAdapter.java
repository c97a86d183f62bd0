/*
 * Draws the row-label column of the regional accounting table from AdmissionInfo rows. setListAll
 * refreshes the rows and the year flag together, and getView reads that flag on every bind. A new
 * flag therefore only shows through setListAll, which also calls notifyDataSetChanged.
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
 * 区域 入账驻场(本年 本月累计) 表格 左侧
 */
public class QuyuruzhangtableLeftAdapter extends BaseListAdapter<AdmissionInfo> {
    //是否按年显示(条目为月份)
    private boolean isYear = false;

    public QuyuruzhangtableLeftAdapter(Context mContext) {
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
        // In year mode the name gets a 月 suffix, so 11 becomes 11月. Otherwise the name is shown
        // unchanged.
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
