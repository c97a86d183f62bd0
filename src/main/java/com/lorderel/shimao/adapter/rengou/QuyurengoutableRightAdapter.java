/*
 * Shows the numeric columns of each SubscribeSum in the eight-column item_table_14 layout, with
 * every cell formatted by CommonUtils.dealMoney. Striping follows the same parity rule as
 * QuyurengoutableLeftAdapter, and setListAll replaces the data and requests a redraw.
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

public class QuyurengoutableRightAdapter extends BaseListAdapter<SubscribeSum> {

	public QuyurengoutableRightAdapter(Context context, List<SubscribeSum> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_14;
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
		// Columns 1 to 4 take the actual amount, actual area, actual average price and Tdjday.
		// Columns 5 to 8 take amount, area, count and average price.
		holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getActualAmt()));
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getActualArea()));
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getActualAvgPrice()));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getTdjday()));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAmt()));
		// Only area and count are wrapped in BigDecimal; every other getter feeds dealMoney
		// directly.
		holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
		holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(bean.getNum())));
		holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(bean.getAvgPrice()));
	}

	public void setListAll(List<SubscribeSum> beans ) {
		// This follows the same replace-in-place rule as the left adapter: passing mList itself
		// empties it, and a null list throws after the clear.
		mList.clear();
		mList.addAll(beans);
		notifyDataSetChanged();
	}

}
