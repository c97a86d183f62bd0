/*
 * Draws the consultant-name column on the left of the detail table. It uses the item_table_1_gd
 * layout and its tv_table1_gd text view rather than the tv_table1 row the other label adapters
 * use. Rows stripe by position, tabChangeColor on even and white on odd, and come only from the
 * constructor's list.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantDetail;

import java.util.List;

/**
 * 明细 表格 左侧
 */
public class ConsultantDetailsLeftAdapter extends BaseListAdapter<ConsultantDetail> {

    public ConsultantDetailsLeftAdapter(Context mContext, List<ConsultantDetail> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1_gd;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantDetail bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1_gd, bean.getConName());



    }


}
