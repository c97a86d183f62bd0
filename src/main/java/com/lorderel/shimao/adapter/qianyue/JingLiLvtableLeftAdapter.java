/*
 * Supplies the label column of the performance-detail table, one SaleInfo per row on alternating
 * backgrounds. In year mode a 月 suffix is added to the label. The adapter starts empty, and
 * setListAll loads the rows and the mode flag in one call before redrawing.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.qianyue.SaleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司 - 销售业绩 - 业绩明细表格 - 结转完成率
 */
public class JingLiLvtableLeftAdapter extends BaseListAdapter<SaleInfo> {

    /**
     * getView reads this on every bind, so a change only shows after a redraw, which setListAll
     * triggers.
     */
    private boolean isYear = false;

    /**
     * Starts with a new empty list, so no rows appear until setListAll is called.
     */
    public JingLiLvtableLeftAdapter(Context context) {
        super(context, new ArrayList<SaleInfo>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }


    @Override
    public void getView(int position, ToolViewHolder holder, SaleInfo bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // In year mode an item name of "3" becomes "3月"; otherwise the name is shown unchanged.
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    public void setListAll(List<SaleInfo> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
