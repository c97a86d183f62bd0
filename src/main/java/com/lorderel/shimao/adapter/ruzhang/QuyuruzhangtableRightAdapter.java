/*
 * Fills the five value columns of the regional accounting table for each AdmissionInfo row, using
 * the same even/odd striping as the label column. Rows arrive through setListAll, which empties
 * the list, copies in the new rows and redraws. getView then formats every value with
 * CommonUtils.dealMoney.
 */
package com.lorderel.shimao.adapter.ruzhang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域 入账驻场(本年 本月累计) 表格 右侧
 */
public class QuyuruzhangtableRightAdapter extends BaseListAdapter<AdmissionInfo> {

    public QuyuruzhangtableRightAdapter(Context mContext) {
        super(mContext, new ArrayList<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_ruzhang;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AdmissionInfo bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getJdsjdtzrAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getSbndtrzAmt()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getJhrzehjAmt()));
        // The fourth column goes through the same money formatter and then gets a % sign appended.
        // It is the only column here shown as a percentage.
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getSbnrzwclAmt()) + "%");
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getCwsjrzeAmt()));
    }

    public void setListAll(List<AdmissionInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
