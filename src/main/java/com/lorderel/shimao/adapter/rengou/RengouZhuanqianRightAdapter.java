/*
 * Displays the eight figure columns of each SubscribeTypeSum in item_zhuanqian_table_14. It uses
 * the same parity striping as RengouZhuanqianLeftAdapter, so position i shares its colour across
 * both lists. setListAll replaces the rows in place and redraws.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.rengou.SubscribeTypeSum;

import java.math.BigDecimal;
import java.util.List;

public class RengouZhuanqianRightAdapter extends
		BaseListAdapter<SubscribeTypeSum> {

	public RengouZhuanqianRightAdapter(Context context,
									   List<SubscribeTypeSum> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_zhuanqian_table_14;
	}

	@Override
	public void getView(int position, ToolViewHolder holder,
			SubscribeTypeSum bean) {
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.tabChangeColor));
		} else {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.white));
		}
		// Columns come in money/count pairs for four groups, in the order Sign, UNSign, Stock,
		// UNStock. Each money value goes straight to dealMoney, and each Zcount is wrapped in
		// BigDecimal first.
		holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getMoneyOfSign()));
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getZcountOfSign())));
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getMoneyOfUNSign()));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getZcountOfUNSign())));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getMoneyOfStock()));
		holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getZcountOfStock())));
		holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(bean.getMoneyOfUNStock()));
		holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getZcountOfUNStock())));
	}

	public void setListAll(List<SubscribeTypeSum> beans) {
		// Because the list is cleared before copying, passing this adapter's own list yields no
		// rows, and a null list throws after the rows are already cleared.
		mList.clear();
		mList.addAll(beans);
		notifyDataSetChanged();
	}

}
