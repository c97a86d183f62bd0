/*
 * Adapter for AgingInfo rows on the item_table4 layout, whose getView sets only the row
 * background, alternating it by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.rengou;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;

import java.util.List;

/**
 * 账龄分析
 */

public class RengouZhanglingAdapter extends BaseListAdapter<AgingInfo> {
    public RengouZhanglingAdapter(Context mContext, List<AgingInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table4;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AgingInfo bean) {
        // Even positions use tabChangeColor and odd ones white, so positions 0 and 2 are tinted
        // while 1 and 3 are white. The color is set on every bind, so reused views are recolored.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }


    }
}
