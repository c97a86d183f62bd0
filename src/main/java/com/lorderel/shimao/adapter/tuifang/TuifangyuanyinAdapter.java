/*
 * Renders a three-column table of ReasonAnalysis rows: the reason text, its amount through
 * CommonUtils.dealMoney and its rate through CommonUtils.dealPercent. Rows alternate between
 * tabChangeColor and white by position. There is no setListAll here, so the rows are whatever list
 * the constructor received.
 */
package com.lorderel.shimao.adapter.tuifang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.tuifang.ReasonAnalysis;

import java.util.List;

/**
 * 退房原因 表格
 */
public class TuifangyuanyinAdapter extends BaseListAdapter<ReasonAnalysis> {

    public TuifangyuanyinAdapter(Context mContext, List<ReasonAnalysis> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ReasonAnalysis bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The reason is shown as given, without formatting.
        holder.tvSetText(R.id.tv_table1, bean.getReason());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(bean.getRate()));
    }
}
