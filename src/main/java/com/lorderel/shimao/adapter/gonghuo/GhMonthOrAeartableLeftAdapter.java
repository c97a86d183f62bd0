/*
 * Binds the left, name-only column of a SupplyPlan table into the item_table_1 layout, writing
 * each item name into tv_table1. Rows alternate background: even positions get tabChangeColor and
 * odd ones white. setListAll swaps the whole data set and refreshes the list.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

public class GhMonthOrAeartableLeftAdapter extends BaseListAdapter<SupplyPlan> {

	private boolean isYear = false;

	public GhMonthOrAeartableLeftAdapter(Context context, List<SupplyPlan> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
		if (position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

		holder.tvSetText(R.id.tv_table1,bean.getItemName());
	}






	/**
	 * Clears before adding, so calling it twice with the same beans does not duplicate rows;
	 * notifyDataSetChanged then redraws the table.
	 */
	public void setListAll(List<SupplyPlan> beans,boolean isYear) {
		mList.clear();
		mList.addAll(beans);
		this.isYear = isYear;
		notifyDataSetChanged();
	}
}
