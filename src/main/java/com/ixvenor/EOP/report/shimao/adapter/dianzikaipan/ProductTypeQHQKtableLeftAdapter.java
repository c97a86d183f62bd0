/*
 * Shows each TypeInfoSale item name as a single cell in item_table_1 rows, alternating the
 * background colour on even and odd positions. The isYear field is never read or written after
 * being initialised to false.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.List;

public class ProductTypeQHQKtableLeftAdapter extends BaseListAdapter<TypeInfoSale> {
    private boolean isYear = false;

    public ProductTypeQHQKtableLeftAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Position 0 and every other even position take tabChangeColor, and odd positions take
        // white. Both branches set a colour so that each bind overwrites the background.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Only the item name is shown in this table.
        viewHolder.tvSetText(R.id.tv_table1, bean.getItemName());
    }
}
