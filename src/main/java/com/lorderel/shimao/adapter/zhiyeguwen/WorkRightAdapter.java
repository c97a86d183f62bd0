/*
 * Fills a six-column row from a Workload record, striping even positions with tabChangeColor and
 * odd ones white. It writes incomming, firstVisit, reVisit, returnVisit, modifyInfo and summary
 * into tv_table1 to tv_table6 in that order, using the same item_table_zygw_6 layout as
 * UnSignRightAdapter.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.Workload;

import java.math.BigDecimal;
import java.util.List;

public class WorkRightAdapter extends BaseListAdapter<Workload> {

    public WorkRightAdapter(Context context, List<Workload> dataList) {
        super(context,dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_6;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Workload bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Every figure is wrapped in a new BigDecimal and then formatted by dealMoney, so these
        // counts go through the same formatting routine as the amounts in UnSignRightAdapter.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getIncomming())));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getFirstVisit())));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getReVisit())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getReturnVisit())));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getModifyInfo())));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getSummary())));
    }

}
