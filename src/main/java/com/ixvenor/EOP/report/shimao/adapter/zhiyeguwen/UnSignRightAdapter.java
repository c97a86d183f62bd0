/*
 * Renders a six-column row for a SubsUnSign on a background striped by position. The row holds the
 * amount followed by the aging buckets A to E, each formatted by CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.SubsUnSign;

import java.util.List;

public class UnSignRightAdapter extends BaseListAdapter<SubsUnSign> {

    public UnSignRightAdapter(Context context, List<SubsUnSign> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_6;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubsUnSign bean) {
        // Even positions get tabChangeColor and odd ones white, matching UnSignLeftAdapter so rows
        // at the same position share a colour.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Getter results go to dealMoney without a BigDecimal wrap. The column order is the
        // amount, then agingA to agingE, filling tv_table1 to tv_table6 of item_table_zygw_6 in
        // turn.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getAmount()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAgingA()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAgingB()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAgingC()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAgingD()));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getAgingE()));
    }

}
