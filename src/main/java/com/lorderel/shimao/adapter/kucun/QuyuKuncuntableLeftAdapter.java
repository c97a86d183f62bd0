/*
 * Fills the single-column left-hand part of the regional stock table, showing each StockDetail's
 * item name on an alternating background. setListAll replaces the rows and stores the isYear flag
 * before it redraws.
 */
package com.lorderel.shimao.adapter.kucun;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.kucun.StockDetail;

import java.util.List;

/**
 * 区域公司 - 库存功能 表格左侧
 */
public class QuyuKuncuntableLeftAdapter extends BaseListAdapter<StockDetail> {
    private boolean isYear = false;

    public QuyuKuncuntableLeftAdapter(Context context, List<StockDetail> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, StockDetail bean) {
        // Even positions get tabChangeColor and odd ones get white, the same rule
        // QuyuKucuntableRightAdapter uses.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getItemName());
    }

    /**
     * Clears and refills the row list, then stores isYear, then notifies the view. The redraw
     * comes last so that it sees the new rows.
     */
    public void setListAll(List<StockDetail> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
