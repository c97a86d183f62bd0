/*
 * Shows each TypeInfoSale item name as a single cell in item_table_1 rows, with alternating
 * background colours by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.List;

public class HuxingtableLeftAdapter extends BaseListAdapter<TypeInfoSale> {

    public HuxingtableLeftAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Even positions (0, 2, 4, and so on) get tabChangeColor and odd positions get white. Both
        // branches set a colour, so a reused row view never keeps another row's background.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Only the item name is shown here.
        viewHolder.tvSetText(R.id.tv_table1, bean.getItemName());
    }
}
