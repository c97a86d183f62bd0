/*
 * Shows each SaleTeamSummary team name as a single cell in item_table_1 rows, with backgrounds
 * alternating by position. The isYear field is only initialised to false and is not used anywhere
 * else.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummary;

import java.util.List;

public class TeamCJtableLeftAdapter extends BaseListAdapter<SaleTeamSummary> {
    private boolean isYear = false;

    public TeamCJtableLeftAdapter(Context context, List<SaleTeamSummary> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, SaleTeamSummary bean) {
        // Even positions get tabChangeColor and odd positions get white, so every bind sets the
        // background explicitly.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The team name from getSaleTeam is the only text set.
        viewHolder.tvSetText(R.id.tv_table1, bean.getSaleTeam());
    }
}
