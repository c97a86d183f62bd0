/*
 * Supplies the name column of the consultant ranking table: each ConsultantRanking row shows only
 * its consultant name in the single-column item_table_1 layout, with alternating row colours.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantRanking;

import java.util.List;

public class ConsultantRankingLeftAdapter extends BaseListAdapter<ConsultantRanking>{


    public ConsultantRankingLeftAdapter(Context mContext, List<ConsultantRanking> list) {
        super(mContext, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantRanking bean) {
        // Even rows get the tab colour and odd rows white; both are set because a reused row view
        // keeps the colour it last showed.
        if (position%2==0){
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getConstName());
    }
}
