/*
 * Shows one striped item_table5_1 row per SubscribeByType: the subscribe type label, its amount,
 * its rate as a percentage via CommonUtils.dealPercent, then area and count.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeByType;

import java.math.BigDecimal;
import java.util.List;

/**
 * 认购 未签约 适配器
 */

public class RengouWeiqianyueAdapter extends BaseListAdapter<SubscribeByType> {
    public RengouWeiqianyueAdapter(Context mContext, List<SubscribeByType> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubscribeByType bean) {
        // Position parity picks the background: 0 gets tabChangeColor, 1 white, 2 tabChangeColor
        // again. Setting it on both branches keeps reused row views from carrying an old stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getSubscribeType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // Only the rate goes through dealPercent; area and count are boxed into BigDecimal so
        // dealMoney can format them like the amount.
        holder.tvSetText(R.id.tv_table3,CommonUtils.dealPercent(bean.getRate()));
        holder.tvSetText(R.id.tv_table4,CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
        holder.tvSetText(R.id.tv_table5,CommonUtils.dealMoney(new BigDecimal(bean.getNum())));

    }
}
