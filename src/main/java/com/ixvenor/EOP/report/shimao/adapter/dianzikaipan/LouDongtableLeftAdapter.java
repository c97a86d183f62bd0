/*
 * Renders each TypeInfoSale item name in one-column item_table_1 rows, with backgrounds striped by
 * row position.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.List;

public class LouDongtableLeftAdapter extends BaseListAdapter<TypeInfoSale> {

    public LouDongtableLeftAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Even rows use tabChangeColor and odd rows use white. Setting the colour in both cases
        // means no earlier colour carries over on a recycled view.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The item name is the only text set for the row.
        viewHolder.tvSetText(R.id.tv_table1, bean.getItemName());
    }
}
