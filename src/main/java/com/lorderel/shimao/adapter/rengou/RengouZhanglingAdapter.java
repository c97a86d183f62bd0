/*
 * Binds AgingInfo rows to the item_table4 layout and applies only the alternating background:
 * tabChangeColor on even positions, white on odd ones.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.rengou.AgingInfo;

import java.util.List;

public class RengouZhanglingAdapter extends
		BaseListAdapter<AgingInfo> {
	public RengouZhanglingAdapter(Context context,
			List<AgingInfo> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table4;
	}

	@Override
	public void getView(int position, ToolViewHolder holder,
						AgingInfo bean) {
		// The else branch resets the background to white explicitly, so a row view reused from an
		// even position does not keep the tint.
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.tabChangeColor));
		} else {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.white));
		}
		
	}
}
