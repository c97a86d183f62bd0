/*
 * Binds the left, fixed column of the volume-price table inside VpDetailsAdapter: each TypeDetail
 * row shows its competitor product name on item_table_1.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.TypeDetail;

import java.util.List;

public class VpDetailsLeftAdapter extends BaseListAdapter<TypeDetail> {
	public VpDetailsLeftAdapter(Context context, List<TypeDetail> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, TypeDetail bean) {
		// Even positions get tabChangeColor and odd ones white, alternating over the TypeDetail
		// list.
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
	}
}
