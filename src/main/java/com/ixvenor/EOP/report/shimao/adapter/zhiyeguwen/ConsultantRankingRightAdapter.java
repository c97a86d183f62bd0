/*
 * Fills one row of an eight-column numeric table from a ConsultantRanking. Rows are striped by
 * position, and every figure is passed through CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantRanking;

import java.math.BigDecimal;
import java.util.List;

public class ConsultantRankingRightAdapter extends BaseListAdapter<ConsultantRanking> {

    public ConsultantRankingRightAdapter(Context context, List<ConsultantRanking> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_8;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantRanking bean) {
        // Even positions (0, 2, 4…) get tabChangeColor and odd ones get white. The colour depends
        // only on position, so any adapter that uses this rule on the same list colours the same
        // rows alike.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The columns pair an amount with its count for four categories (sale, sign, qb, gdf).
        // Counts go through the same BigDecimal and dealMoney path as amounts, so both share one
        // number style.
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getSaleAmt())));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getSaleCount())));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getSignAmt())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getSignCount())));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getQbAmt())));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(bean.getGdfAmt())));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getGdfCount())));
    }

}
