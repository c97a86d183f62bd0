/*
 * Draws one five-column row per collection payment type, splitting its amount across four aging
 * buckets. Rows alternate background color by position, and every amount passes through
 * CommonUtils.dealMoney.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.RecPaymentType;

import java.util.List;

/**
 * 回款统计--回款情况tablelayout表格
 */
public class HkRecTypeAdapter extends BaseListAdapter<RecPaymentType> {
    public HkRecTypeAdapter(Context mContext, List<RecPaymentType> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentType bean) {
        // Row 0 is striped, row 1 is white, row 2 is striped again, and so on.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getPaymentType());
        // Columns two to five follow the getter order aging70, aging180, aging365 and agingMore,
        // so any header above this table must list the buckets in that same order.
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAging70()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAging180()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAging365()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAgingMore()));
    }
}
