/*
 * Renders each CompetScore as a one-cell row in item_table_1 showing the competitor product name,
 * with backgrounds striped by position exactly as CompetScoreRightAdapter stripes its rows.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetScore;

import java.util.List;

public class CompetScoreLeftAdapter extends BaseListAdapter<CompetScore>{

	public CompetScoreLeftAdapter(Context context, List<CompetScore> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder, CompetScore bean) {
    	// Even positions (0, 2, ...) get tabChangeColor and odd ones white; both branches set a
    	// colour because a recycled row view keeps the previous row's background.
    	if(i%2 == 0){
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
    	
    	TViewHolder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
 	}

}
