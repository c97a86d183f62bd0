/*
 * Fills the five-column numeric part of a stock table with one StockDetail per row, formatting
 * every figure through CommonUtils.dealMoney. setListAll replaces the rows and triggers a redraw.
 */
package com.ixvenor.EOP.report.shimao.adapter.kucun;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.kucun.StockDetail;

import java.math.BigDecimal;
import java.util.List;

public class QuyuKucuntableRightAdapter extends BaseListAdapter<StockDetail> {
    public QuyuKucuntableRightAdapter(Context context, List<StockDetail> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, StockDetail bean) {
        // Rows alternate between tabChangeColor at even positions and white at odd ones. Setting
        // the color in both branches stops recycled views from keeping a stale background.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getTotalAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getNewAmt()));
        // The new and old areas are wrapped in BigDecimal so they can use the same dealMoney
        // formatting as the amounts.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getNewArea())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getOldAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getOldArea())));
    }

    /**
     * Clears mList before copying in beans, so no rows from an earlier load survive.
     * notifyDataSetChanged runs last, so the view redraws from the complete new list. beans must
     * be a different list from mList, because the clear happens first.
     */
    public void setListAll(List<StockDetail> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
