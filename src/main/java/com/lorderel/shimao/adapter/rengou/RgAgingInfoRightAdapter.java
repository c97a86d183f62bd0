/*
 * Binds the five AgingInfo figure columns to item_table_huikuan5, formatting each cell with
 * CommonUtils.dealMoney. Rows use the same alternating backgrounds as RgAgingInfoLeftAdapter.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.rengou.AgingInfo;

import java.util.List;

public class RgAgingInfoRightAdapter extends BaseListAdapter<AgingInfo>{
	public RgAgingInfoRightAdapter(Context context, List<AgingInfo> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_huikuan5;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, AgingInfo bean) {
		// Position 0 is tinted, position 1 is white, and so on. White is set explicitly so that a
		// reused row view loses any earlier tint.
		if(position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		// Columns follow the getter order Aging7, Aging15, Aging30, Aging180, AgingMore, and each
		// value goes to dealMoney without BigDecimal wrapping.
		holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getAging7()) );
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAging15() ));
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAging30() ));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAging180() ));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAgingMore() ));
	}

}
