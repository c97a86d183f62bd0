/*
 * Shows CompetInfo rows as a three-column table in item_table3: the competitor product name, then
 * price and amount, with backgrounds alternating by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetInfo;

import java.util.List;

public class SalesForceDetailsLjAdapter extends BaseListAdapter<CompetInfo> {

	public SalesForceDetailsLjAdapter(Context context, List<CompetInfo> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table3;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder, CompetInfo bean) {
		// Even rows get tabChangeColor and odd rows white; the colour is reset on every bind
		// because recycled views keep their old background.
		if(i%2 == 0){
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
    	
    	TViewHolder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
    	// Price and amount both go through CommonUtils.dealMoney rather than being set raw, so the
    	// two money columns share one format.
    	TViewHolder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getPrice()));	  
    	TViewHolder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAmount()));	
 	}

}
