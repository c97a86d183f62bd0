/*
 * Fills the eight numeric columns of the regional subscription table from each SubscribeSum,
 * formatting every cell with CommonUtils.dealMoney. The actual amount, area and average price and
 * the Tdjday value come first, then amount, area, count and average price. Rows are striped by
 * position, and setListAll replaces the whole data set.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域统计右侧表格
 */

public class QuyurengoutableRightAdapter extends BaseListAdapter<SubscribeSum> {

    public QuyurengoutableRightAdapter(Context mContext, List<SubscribeSum> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_14;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeSum subscribeSum) {
        // Even positions are tinted and odd ones white, matching the name adapter's rule so paired
        // rows line up in color.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The actual* values go straight into dealMoney, while the plain area and count in cells 6
        // and 7 need a BigDecimal wrap first.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(subscribeSum.getActualAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(subscribeSum.getActualArea()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(subscribeSum.getActualAvgPrice()));

        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(subscribeSum.getTdjday()));

        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(subscribeSum.getAmt()));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getArea())));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(subscribeSum.getNum())));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(subscribeSum.getAvgPrice()));
    }

    /**
     * Clears and refills mList, then notifies so the list redraws with the new rows.
     */
    public void setListAll(List<SubscribeSum> lists) {
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }
}
