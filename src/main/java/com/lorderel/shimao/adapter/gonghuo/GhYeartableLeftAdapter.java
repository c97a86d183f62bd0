/*
 * Binds the label column of a SupplyPlan table into item_table_1, one row per plan. Each label is
 * the item name followed by the suffix 月份, so an item name of 3 shows as 3月份. setListAll replaces
 * all rows and refreshes the list.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

public class GhYeartableLeftAdapter extends BaseListAdapter<SupplyPlan> {
	private boolean isYear = false;
	public GhYeartableLeftAdapter(Context context, List<SupplyPlan> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
		// Even rows get tabChangeColor and odd rows white, and both branches set a color so
		// recycled rows are repainted.
		if (position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

			holder.tvSetText(R.id.tv_table1,bean.getItemName()+"月份");

	}


	/**
	 * Clears the current rows before adding the new ones, then notifies the list so it redraws.
	 */
	public void setListAll(List<SupplyPlan> beans,boolean isYear) {
		mList.clear();
		mList.addAll(beans);
		this.isYear = isYear;
		notifyDataSetChanged();
	}
}
