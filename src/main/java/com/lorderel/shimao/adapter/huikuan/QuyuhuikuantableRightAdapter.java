/*
 * Fills the five numeric columns of the regional collection overview for each RecPaymentTotal:
 * quota amount, collected amount, rate, cash amount and mortgage amount, on alternating row
 * colors. It is refreshed through setListAll.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.RecPaymentTotal;

import java.util.List;

/**
 * 回款统计--各区域回款概况tablelayout表右表适配器
 */
public class QuyuhuikuantableRightAdapter extends BaseListAdapter<RecPaymentTotal> {
    public QuyuhuikuantableRightAdapter(Context mContext, List<RecPaymentTotal> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentTotal bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getQuotaAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
        // The rate is shown in its plain string form with % appended, so 85.5 becomes 85.5%. It
        // skips the money formatting used by the other four columns.
        holder.tvSetText(R.id.tv_table3, bean.getRate() + "%");
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getRecCashAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getRecMortgage()));
    }

    /**
     * Replaces every row and triggers a redraw. An empty list leaves the table with no rows.
     */
    public void setListAll(List<RecPaymentTotal> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
