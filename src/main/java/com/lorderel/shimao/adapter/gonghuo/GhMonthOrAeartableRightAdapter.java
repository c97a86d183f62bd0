/*
 * Binds the money columns of a SupplyPlan table into the five-column item_table_huikuan5 layout,
 * one row per plan. The values from getOptPlanAmt, getModifyPlanAmt, getNormalAmt, getDelayAmt and
 * getSummaryAmt each go through CommonUtils.dealMoney into tv_table1 to tv_table5.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.util.List;

public class GhMonthOrAeartableRightAdapter extends BaseListAdapter<SupplyPlan> {


	public GhMonthOrAeartableRightAdapter(Context context, List<SupplyPlan> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_huikuan5;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SupplyPlan bean) {
		// Even rows are tinted and odd rows white, e.g. row 0 tabChangeColor and row 1 white; both
		// branches set a color so a recycled row never keeps the wrong one.
		if (position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
			holder.tvSetText(R.id.tv_table1,CommonUtils.dealMoney(bean.getOptPlanAmt()));
			holder.tvSetText(R.id.tv_table2,CommonUtils.dealMoney(bean.getModifyPlanAmt()));
			holder.tvSetText(R.id.tv_table3,CommonUtils.dealMoney(bean.getNormalAmt()));
			holder.tvSetText(R.id.tv_table4,CommonUtils.dealMoney(bean.getDelayAmt()));
			holder.tvSetText(R.id.tv_table5,CommonUtils.dealMoney(bean.getSummaryAmt()));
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
