/*
 * Binds the six money columns of a SupplyPlan table into item_table_6, one row per plan. The
 * values from getOptPlanAmt, getModifyPlanMidYearAmt, getModifyPlanAmt, getNormalAmt, getDelayAmt
 * and getSummaryAmt each go through CommonUtils.dealMoney into tv_table1 to tv_table6.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

public class GhYeartableRightAdapter extends BaseListAdapter<SupplyPlan> {


	public GhYeartableRightAdapter(Context context, List<SupplyPlan> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_6;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
		if (position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
			// Compared with the five-column money table, the getModifyPlanMidYearAmt value is the
			// extra column, so every later value sits one column further right.
			holder.tvSetText(R.id.tv_table1,CommonUtils.dealMoney(bean.getOptPlanAmt()));
			holder.tvSetText(R.id.tv_table2,CommonUtils.dealMoney(bean.getModifyPlanMidYearAmt()));
			holder.tvSetText(R.id.tv_table3,CommonUtils.dealMoney(bean.getModifyPlanAmt()));
			holder.tvSetText(R.id.tv_table4,CommonUtils.dealMoney(bean.getNormalAmt()));
			holder.tvSetText(R.id.tv_table5,CommonUtils.dealMoney(bean.getDelayAmt()));
			holder.tvSetText(R.id.tv_table6,CommonUtils.dealMoney(bean.getSummaryAmt()));
	}






	/**
	 * Replaces all rows in place and redraws; an empty beans list leaves the table empty.
	 */
	public void setListAll(List<SupplyPlan> beans) {
		mList.clear();
		mList.addAll(beans);
		notifyDataSetChanged();
	}
}
