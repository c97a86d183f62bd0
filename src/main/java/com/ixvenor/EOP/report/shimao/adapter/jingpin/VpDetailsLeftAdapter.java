/*
 * Shows the competitor product name of each TypeDetail in the one-cell item_table_1 layout with
 * alternating backgrounds. VpDetailsAdapter uses it as the left list beside VpDetailsRightAdapter,
 * and both are built on the same type list.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetail;

import java.util.List;

public class VpDetailsLeftAdapter extends BaseListAdapter<TypeDetail>{

	public VpDetailsLeftAdapter(Context context, List<TypeDetail> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder,
			TypeDetail bean) {
    	// Even positions get tabChangeColor and odd ones white, and the colour is reset on every
    	// bind because recycled views keep the previous background.
    	if(i%2 == 0){
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
    	
    	TViewHolder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
	}

}
