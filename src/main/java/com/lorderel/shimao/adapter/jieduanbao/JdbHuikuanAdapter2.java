/*
 * Binds a flat list of RecvInfoProject rows to the five-column item_table5 layout through the
 * BaseListAdapter hooks getLayoutId and getView, filling cells by id with tvSetText. The type
 * field set by setType picks the columns: 1 shows RecvAmt, CashAmt and MortgageAmt, and any other
 * value shows ReceivedQuotaAmt, RecvAmt and the rate; UntreadAmt always fills tv_table5.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jieduanbao.RecvInfoProject;

import java.util.List;

public class JdbHuikuanAdapter2 extends BaseListAdapter<RecvInfoProject> {

	private int type=1;
	
	public JdbHuikuanAdapter2(Context context, List<RecvInfoProject> list) {
		super(context, list);
	}
	
	public void setType(int type) {
		this.type=type;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table5;
	}

	@Override
	public void getView(int position, ToolViewHolder holder,
			RecvInfoProject bean) {
		if (position % 2 == 0) { // 偶行变色
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.tabChangeColor));
		} else {
			holder.getConvertView().setBackgroundColor(
					mContext.getResources().getColor(R.color.white));
		}
		
		holder.tvSetText(R.id.tv_table1, bean.getItemName());
		if (type==1) {
			holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecvAmt()));
			holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getCashAmt()));	
			holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getMortgageAmt()));
		}else {
			holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getReceivedQuotaAmt()));
			holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getRecvAmt()));	
			// The rate is turned into text, every ".0" in it is removed, and "%" is appended, so
			// 85.0 shows as "85%".
			holder.tvSetText(R.id.tv_table4,(bean.getReceivedRate()+"")
					.replace(".0", "")+"%");
		}
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getUntreadAmt()));
	}
}
