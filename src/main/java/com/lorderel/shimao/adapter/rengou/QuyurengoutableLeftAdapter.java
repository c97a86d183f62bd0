/*
 * Fills the single-column item_table_1 list with each SubscribeSum's item name. It uses the same
 * parity striping as QuyurengoutableRightAdapter, so row i has the same colour in both when they
 * are given the same list.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.rengou.SubscribeSum;

import java.util.List;

public class QuyurengoutableLeftAdapter extends BaseListAdapter<SubscribeSum> {

	private boolean isYear = false;

	public QuyurengoutableLeftAdapter(Context context, List<SubscribeSum> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder,
						SubscribeSum bean) {
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.tabChangeColor));
		} else {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.white));
		}
		holder.tvSetText(R.id.tv_table1, bean.getItemName());
	}

	public void setListAll(List<SubscribeSum> beans, boolean isYear) {
		// Because the list is cleared before copying, beans must not be this adapter's own list,
		// or it ends up empty. A null beans throws after the clear and leaves no rows.
		mList.clear();
		mList.addAll(beans);
		this.isYear = isYear;
		notifyDataSetChanged();
	}

}
