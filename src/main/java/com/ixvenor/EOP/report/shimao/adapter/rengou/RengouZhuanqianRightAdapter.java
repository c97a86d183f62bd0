/*
 * Fills the eight numeric cells of the subscription-to-signing table from each SubscribeTypeSum.
 * They hold four money/count pairs for Sign, UNSign, Stock and UNStock, in that order, all
 * formatted by CommonUtils.dealMoney. Rows are striped by position, and setListAll replaces the
 * data set.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeTypeSum;

import java.math.BigDecimal;
import java.util.List;

/**
 * 认购转签约区域统计
 */

public class RengouZhuanqianRightAdapter extends BaseListAdapter<SubscribeTypeSum> {

    public RengouZhuanqianRightAdapter(Context mContext, List<SubscribeTypeSum> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhuanqian_table_14;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeTypeSum subscribeSum) {
        // Even rows are tinted and odd rows white, the same rule as RengouZhuanqianLeftAdapter, so
        // a label row and its figures match in color.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // Odd-numbered cells take money values directly, and even-numbered cells take the Zcount
        // getters wrapped in BigDecimal. For example, tv_table1 is MoneyOfSign and tv_table2 is
        // its count.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(subscribeSum.getMoneyOfSign()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getZcountOfSign())));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(subscribeSum.getMoneyOfUNSign()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getZcountOfUNSign())));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(subscribeSum.getMoneyOfStock()));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getZcountOfStock())));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(subscribeSum.getMoneyOfUNStock()));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getZcountOfUNStock())));
    }

    /**
     * Clears mList, adds all of lists and notifies the view; passing an empty list shows no rows.
     */
    public void setListAll(List<SubscribeTypeSum> lists) {
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }
}
