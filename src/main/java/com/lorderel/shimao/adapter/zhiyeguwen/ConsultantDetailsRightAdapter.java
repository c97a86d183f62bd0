/*
 * Fills the nine detail columns on the right of the consultant detail table for each
 * ConsultantDetail row. It uses the same even/odd striping as the name column. Rows come only from
 * the list handed to the constructor, as there is no setter.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantDetail;

import java.util.List;

/**
 * 明细 表格 右侧 详情 列表
 */
public class ConsultantDetailsRightAdapter extends BaseListAdapter<ConsultantDetail> {

    public ConsultantDetailsRightAdapter(Context mContext, List<ConsultantDetail> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_9;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantDetail bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Building, unit, source, customer, both dates, aging and reason are shown as stored. Only
        // the agreement amount in column eight goes through CommonUtils.dealMoney.
        holder.tvSetText(R.id.tv_table1, bean.getBuildingName());
        holder.tvSetText(R.id.tv_table2, bean.getUnitName());
        holder.tvSetText(R.id.tv_table3, bean.getSourceName());
        holder.tvSetText(R.id.tv_table4, bean.getCusName());
        holder.tvSetText(R.id.tv_table5, bean.getSubsDate());
        holder.tvSetText(R.id.tv_table6, bean.getSignDate());
        holder.tvSetText(R.id.tv_table7, bean.getAging());
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(bean.getAgreementAmt()));
        holder.tvSetText(R.id.tv_table9, bean.getReason());

    }


}
