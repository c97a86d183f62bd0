/*
 * Draws the label column of a table of UntreadDetail rows, printing each item name. Even rows get
 * tabChangeColor and odd rows white. The constructor takes an initial list, and setListAll later
 * replaces its contents and redraws.
 */
package com.lorderel.shimao.adapter.tuifang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.tuifang.UntreadDetail;

import java.util.List;

/**
 * 区域 退房率 表格 左侧
 */
public class QuyuTuifanglvtableLeftAdapter extends BaseListAdapter<UntreadDetail> {
    //是否按年显示(条目为月份)
    private boolean isYear = false;
    public QuyuTuifanglvtableLeftAdapter(Context mContext, List<UntreadDetail> beans) {
        super(mContext, beans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, UntreadDetail bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getItemName());

    }

    /**
     * Clears the held rows, copies in the new ones and asks the list to redraw, so the same
     * adapter can be reused across queries.
     */
    public void setListAll(List<UntreadDetail> list, boolean isYear) {
        mList.clear();
        mList.addAll(list);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
