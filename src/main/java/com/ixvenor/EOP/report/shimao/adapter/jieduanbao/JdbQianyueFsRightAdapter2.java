/*
 * Flat-list form of the right-hand columns. getLayoutId names item_table_jdbfs_right_1, and
 * getView stripes one row per project and fills its eighteen cells in the same column order as
 * JdbQianyueFsRightAdapter.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.List;

/**
 * 签约表右侧列表
 */
public class JdbQianyueFsRightAdapter2 extends BaseListAdapter<SignInfoProjectForMonth> {
	
	public JdbQianyueFsRightAdapter2(Context context, List<SignInfoProjectForMonth> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_jdbfs_right_1;
	}

	@Override
	public void getView(int position, ToolViewHolder viewHolder, SignInfoProjectForMonth bean) {

		// The stripe is set on every call because a reused row may show another position's color.
		// Here even positions are tinted, so position 0 gets tabChangeColor and position 1 gets
		// white, the opposite parity to the expandable adapters' collapsed group rows.
		if (position % 2 == 0) {
			viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		} else {
			viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
		}

		// Uses the same mapping as the expandable adapter: money passes through dealMoney, table6
		// and table17 are rates with a bare percent sign, and table7 to table9 hold the sign2,
		// sign3 and sign1 amounts.
		viewHolder.tvSetText(R.id.tv_jdbFs_table1, CommonUtils.dealMoney(bean.getQuotaAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table2, CommonUtils.dealMoney(bean.getHgAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table3, CommonUtils.dealMoney(bean.getQbAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table4, CommonUtils.dealMoney(bean.getQtAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table5, CommonUtils.dealMoney(bean.getSignTotalAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table6, bean.getSignRate()+"%");
		viewHolder.tvSetText(R.id.tv_jdbFs_table7, CommonUtils.dealMoney(bean.getSign2Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table8, CommonUtils.dealMoney(bean.getSign3Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table9, CommonUtils.dealMoney(bean.getSign1Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table10, CommonUtils.dealMoney(bean.getSubscribe1Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table11, CommonUtils.dealMoney(bean.getSubscribe2Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table12, CommonUtils.dealMoney(bean.getSubscribeSum()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table13, CommonUtils.dealMoney(bean.getStockAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table14, CommonUtils.dealMoney(bean.getSupplyAmt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table15, CommonUtils.dealMoney(bean.getUntread1Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table16, CommonUtils.dealMoney(bean.getUntread2Amt()));
		viewHolder.tvSetText(R.id.tv_jdbFs_table17, bean.getUntreadRate()+"%");
		viewHolder.tvSetText(R.id.tv_jdbFs_table18, CommonUtils.dealMoney(bean.getRgwzqAmt()));
	}
	
}
