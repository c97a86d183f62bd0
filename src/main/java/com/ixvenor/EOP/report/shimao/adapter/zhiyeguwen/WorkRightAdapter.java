/*
 * Binds one Workload record to a row of a six-column table: getLayoutId names the row layout and
 * getView fills it. Each of the six values is wrapped in a new BigDecimal and passed through
 * CommonUtils.dealMoney before it is set on its text cell, in fixed column order from tv_table1 to
 * tv_table6.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Workload;

import java.math.BigDecimal;
import java.util.List;

public class WorkRightAdapter extends BaseListAdapter<Workload>{

	public WorkRightAdapter(Context context, List<Workload> dataList) {
		super(context, dataList);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_zygw_6;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, Workload bean) {
		// Zebra striping: positions 0, 2, 4 get tabChangeColor and 1, 3, 5 get white. Both
		// branches set a colour, so the background never depends on what the view showed before.
		if(position % 2 ==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			// The white colour comes from another module's R class, not the app's own R.
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
		}
		// 6个数字
		holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getIncomming())));
		holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getFirstVisit())));
		holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getReVisit())));
		holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getReturnVisit())));
		holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getModifyInfo())));
		holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getSummary())));
	}
}
