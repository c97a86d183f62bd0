/*
 * Supplies the name column of the aging table: each AgingInfo becomes a striped item_table_1 row
 * showing only its item name.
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

public class RgAgingInfoLeftAdapter extends BaseListAdapter<AgingInfo> {
    public RgAgingInfoLeftAdapter(Context mContext, List<AgingInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AgingInfo bean) {
        // Uses the same even-tinted, odd-white parity as RgAgingInfoRightAdapter, so row i in both
        // halves gets the same background when both hold the same list.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getItemName());
    }
}
