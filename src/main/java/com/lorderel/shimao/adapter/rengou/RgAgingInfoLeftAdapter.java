/*
 * Supplies the name column for AgingInfo rows in item_table_1. It tints even positions with
 * tabChangeColor and colours odd ones white, by the same rule as RgAgingInfoRightAdapter, so row i
 * matches across both lists.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.rengou.AgingInfo;

import java.util.List;

public class RgAgingInfoLeftAdapter extends BaseListAdapter<AgingInfo>{
	public RgAgingInfoLeftAdapter(Context context, List<AgingInfo> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, AgingInfo bean) {
		if(position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		// The label is the item name alone; RgAgingInfoRightAdapter binds the AgingInfo figures.
		holder.tvSetText(R.id.tv_table1, bean.getItemName());
	}

}
