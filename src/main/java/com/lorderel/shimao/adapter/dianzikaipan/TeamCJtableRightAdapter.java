/*
 * Fills five cells of a striped item_table_huikuan5 row from a SaleTeamSummary: three counts
 * printed as plain strings, then two rates with "%" appended.
 */
package com.lorderel.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummary;

import java.util.List;

public class TeamCJtableRightAdapter extends BaseListAdapter<SaleTeamSummary>{

    public TeamCJtableRightAdapter(Context context, List<SaleTeamSummary> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_table_huikuan5;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SaleTeamSummary bean) {
		// Matches the left team-name column's even/odd striping, so each row's two halves share
		// one color.
		if(position%2==0){
    		holder.getConvertView().setBackgroundColor(
                mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
        	holder.getConvertView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.white));
        }
    	// The counts are concatenated onto "" with no number formatting, unlike the
    	// dealMoney-formatted cells in the other table adapters.
    	holder.tvSetText(R.id.tv_table1, "" + bean.getBuildOffNum());
    	holder.tvSetText(R.id.tv_table2, "" + bean.getSignInNum());
    	holder.tvSetText(R.id.tv_table3, "" + bean.getSaleQty());
    	// The rates are printed exactly as their getters return them, with no rounding or scaling,
    	// before "%" is added.
    	holder.tvSetText(R.id.tv_table4, bean.getBuildOffRate() + "%");
    	holder.tvSetText(R.id.tv_table5, bean.getSignInRate() + "%");
	}

}
