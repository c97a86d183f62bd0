/*
 * Feeds the name column of the regional collection overview, drawing each RecPaymentTotal item
 * name in item_table_1 with alternating row colors. It is refreshed through setListAll.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.huikuan.RecPaymentTotal;

import java.util.List;

/**
 * 回款统计--各区域回款概况tablelayout表左表--适配器
 */
public class QuyuhuikuantableLeftAdapter extends BaseListAdapter<RecPaymentTotal> {

    private boolean isYear = false;

    public QuyuhuikuantableLeftAdapter(Context mContext, List<RecPaymentTotal> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentTotal bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    /**
     * Clears and refills the list, then stores isYear before notifyDataSetChanged so the redraw
     * already uses the new flag. With isYear true, a name of 3 becomes 3月. Passing the adapter's
     * own list would empty it before the copy.
     */
    public void setListAll(List<RecPaymentTotal> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
