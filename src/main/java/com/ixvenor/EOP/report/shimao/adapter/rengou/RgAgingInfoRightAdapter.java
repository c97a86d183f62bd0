/*
 * Fills the five numeric cells of the aging table from each AgingInfo on the item_table_huikuan5
 * layout, with rows striped by position to match RgAgingInfoLeftAdapter.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;

import java.util.List;

/**
 * 账龄分析
 */

public class RgAgingInfoRightAdapter extends BaseListAdapter<AgingInfo> {
    public RgAgingInfoRightAdapter(Context mContext, List<AgingInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AgingInfo bean) {
        // Position 0 gets tabChangeColor, 1 white and 2 tabChangeColor again; the color is set on
        // every bind.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // The aging values run left to right in ascending order: Aging7, Aging15, Aging30,
        // Aging180, then AgingMore. Each is passed directly to dealMoney without a BigDecimal
        // wrap.
        holder.tvSetText(R.id.tv_table1,CommonUtils.dealMoney(bean.getAging7()));
        holder.tvSetText(R.id.tv_table2,CommonUtils.dealMoney(bean.getAging15()));
        holder.tvSetText(R.id.tv_table3,CommonUtils.dealMoney(bean.getAging30()));
        holder.tvSetText(R.id.tv_table4,CommonUtils.dealMoney(bean.getAging180()));
        holder.tvSetText(R.id.tv_table5,CommonUtils.dealMoney(bean.getAgingMore()));
    }
}
