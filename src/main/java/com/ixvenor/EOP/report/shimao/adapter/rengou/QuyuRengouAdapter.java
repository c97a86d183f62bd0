/*
 * Renders each SubscribeSum as one striped row of the five-column item_table5 layout: the item
 * name, then amount, area, count and average price, with all four numeric cells formatted through
 * CommonUtils.dealMoney.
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
 * 认购调用分区域
 */

public class QuyuRengouAdapter extends BaseListAdapter<SubscribeSum> {

    public QuyuRengouAdapter(Context mContext, List<SubscribeSum> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeSum bean) {
        // Even positions get tabChangeColor and odd ones white, so rows 0, 2 and 4 are tinted.
        // Both branches set a color so a reused row view never keeps the stripe of its previous
        // position.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getItemName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // Area and count are wrapped in BigDecimal so they go through the same dealMoney formatter
        // as the money fields.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getNum())));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAvgPrice()));
    }
}
