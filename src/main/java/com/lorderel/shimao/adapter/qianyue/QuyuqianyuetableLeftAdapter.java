/*
 * Supplies the label column of the regional signing table, one MktQuota per row on alternating
 * backgrounds. In year mode the label is the month number with a 月 suffix; otherwise it is the
 * item name. setListAll sets the rows and the mode together before redrawing.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.qianyue.MktQuota;

import java.util.List;

/**
 * 区域公司 - 签约功能 表格左侧
 */
public class QuyuqianyuetableLeftAdapter extends BaseListAdapter<MktQuota> {
    /**
     * Defaults to false, so rows given only through the constructor show item names until
     * setListAll sets the mode.
     */
    private boolean isYear = false;

    public QuyuqianyuetableLeftAdapter(Context context, List<MktQuota> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, MktQuota bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // In year mode rows are labelled by month, so a getMonthNum() of 3 shows "3月". Otherwise
        // getItemName() is shown and getMonthNum() is not read.
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getMonthNum() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    public void setListAll(List<MktQuota> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
