/*
 * Fills the five-column right-hand part of the regional stock table, one StockDetail per row, and
 * passes every cell through CommonUtils.dealMoney. Amount getters are formatted directly, while
 * the two area values are first wrapped in a new BigDecimal. setListAll swaps the whole row set
 * and triggers a redraw.
 */
package com.lorderel.shimao.adapter.kucun;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.kucun.StockDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 库存功能 表格右侧
 */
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
        // Uses the same even/odd colouring as QuyuKuncuntableLeftAdapter, so rows at the same
        // position get the same background in both adapters.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getTotalAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getNewAmt()));
        // The area is wrapped in a BigDecimal so it can go through the same dealMoney call as the
        // amount columns.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getNewArea())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getOldAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal( bean.getOldArea())));
    }

    /**
     * Replaces the rows in place and only then calls notifyDataSetChanged, so the redraw reads the
     * new contents. An empty beans list leaves the table with no rows.
     */
    public void setListAll(List<StockDetail> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
