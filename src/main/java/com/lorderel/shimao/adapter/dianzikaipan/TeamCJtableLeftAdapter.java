/*
 * Fills the single-cell first column of a striped table with each SaleTeamSummary's sale team
 * name, using layout item_table_1.
 */
package com.lorderel.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummary;

import java.util.List;

public class TeamCJtableLeftAdapter extends BaseListAdapter<SaleTeamSummary>{
    private boolean isYear = false;

    public TeamCJtableLeftAdapter(Context context, List<SaleTeamSummary> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SaleTeamSummary bean) {
		// Even rows take tabChangeColor and odd rows white, the same rule as
		// TeamCJtableRightAdapter, so a team's name and figures share one stripe. Both branches
		// set a color because views are reused.
		if(position%2==0){
    		holder.getConvertView().setBackgroundColor(
                mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
        	holder.getConvertView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.white));
        }
    	holder.tvSetText(R.id.tv_table1, bean.getSaleTeam());
	}

}
