/*
 * Lists subscription figures for each SubscribeByType in the item_table5_1 layout: type, amount,
 * rate, area and count, on rows striped by position parity. It binds exactly the fields
 * RengouzhuanqianAdapter binds, but into a different layout.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.rengou.SubscribeByType;

import java.math.BigDecimal;
import java.util.List;

public class RengouWeiqianyueAdapter extends
		BaseListAdapter<SubscribeByType> {
	public RengouWeiqianyueAdapter(Context context,
			List<SubscribeByType> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table5_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SubscribeByType bean) {
		if(position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.tvSetText(R.id.tv_table1, bean.getSubscribeType());
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt() ));
		// The rate column alone goes through dealPercent. The others use dealMoney, with area and
		// count first wrapped in BigDecimal.
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(bean.getRate() ));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getNum())));
	}
}
