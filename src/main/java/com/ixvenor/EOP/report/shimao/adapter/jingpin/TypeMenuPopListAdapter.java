/*
 * Lists PropertyType entries for a popup in item_popup_jingpin_type, showing each type name with a
 * separator line under every entry except the last.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.PropertyType;

import java.util.List;

/**
 * 物业类型选择
 */
public class TypeMenuPopListAdapter extends BaseListAdapter<PropertyType>{

	public TypeMenuPopListAdapter(Context context, List<PropertyType> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_popup_jingpin_type;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder,
			PropertyType bean) {
		TViewHolder.tvSetText(R.id.tv_menu_name, bean.getTypeName());
		//最后一个隐藏下划线
		if(i == mList.size() - 1){
			TViewHolder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.GONE);
		}else{
			// This VISIBLE branch is needed because a recycled view from the last row would
			// otherwise keep its line hidden.
			TViewHolder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.VISIBLE);
		}
	}
}
