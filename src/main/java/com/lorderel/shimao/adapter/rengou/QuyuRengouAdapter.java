/*
 * Renders one row per SubscribeSum in the five-column item_table5 layout: item name, then amount,
 * area, count and average price, each passed through CommonUtils.dealMoney. Rows are striped by
 * the parity of their position.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.rengou.SubscribeSum;

import java.math.BigDecimal;
import java.util.List;

public class QuyuRengouAdapter extends BaseListAdapter<SubscribeSum> {

	public QuyuRengouAdapter(Context context, List<SubscribeSum> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table5;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SubscribeSum bean) {
		// Even positions get tabChangeColor and odd ones white, so rows 0, 2 and 4 are tinted.
		// White is set explicitly so that a reused row view does not keep an earlier tint.
		if(position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.tvSetText(R.id.tv_table1, bean.getItemName());
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt() ));
		// Area and count are wrapped in BigDecimal before dealMoney, while amount and average
		// price go in as returned.
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getArea()) ));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal (bean.getNum()) ));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAvgPrice() ));
	}
}
