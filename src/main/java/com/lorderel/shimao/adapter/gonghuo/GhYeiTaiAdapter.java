/*
 * Binds a three-column table of SupplyType rows into item_table3. The columns hold the type text,
 * the amount formatted by CommonUtils.dealMoney, and the rate formatted by
 * CommonUtils.dealPercent. Rows alternate background: even positions get tabChangeColor and odd
 * ones white.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.gonghuo.SupplyType;

import java.math.BigDecimal;
import java.util.List;

public class GhYeiTaiAdapter extends BaseListAdapter<SupplyType> {


	public GhYeiTaiAdapter(Context context, List<SupplyType> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table3;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SupplyType bean) {

		if (position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
			holder.tvSetText(R.id.tv_table1,bean.getType());
			holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmount()));
			// The rate is wrapped in a new BigDecimal before it is passed to dealPercent, so each
			// bind builds one BigDecimal from the raw rate.
			holder.tvSetText(R.id.tv_table3,CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
	}
}
