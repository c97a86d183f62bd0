/*
 * Fills one row of a six-column table from a SubsUnSign record: even positions get the
 * tabChangeColor background and odd ones white, and the amount plus five aging values are each
 * passed through CommonUtils.dealMoney before being written into tv_table1 to tv_table6 in that
 * order.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.SubsUnSign;

import java.util.List;

/**
 * @description: 未签约
 */

public class UnSignRightAdapter extends BaseListAdapter<SubsUnSign> {

    public UnSignRightAdapter(Context context, List<SubsUnSign> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_6;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubsUnSign bean) {
        // Striping is chosen by position parity, so rows 0, 2 and 4 get tabChangeColor and row 3
        // gets white. Both branches set a color, so the row view's background is always
        // overwritten whatever it held before.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getAmount()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAgingA()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAgingB()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAgingC()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAgingD()));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getAgingE()));
    }
}
