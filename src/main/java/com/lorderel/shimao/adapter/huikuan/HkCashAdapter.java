/*
 * Fills each row of the two-column cash collection table: the background alternates by position,
 * the first cell shows the type name and the second shows the collected amount as formatted by
 * CommonUtils.dealMoney.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.RecPaymentCash;

import java.util.List;

/**
 * 回款统计--回款情况tablelayout表格
 */
public class HkCashAdapter extends BaseListAdapter<RecPaymentCash> {
    public HkCashAdapter(Context mContext, List<RecPaymentCash> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table2;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentCash bean) {
        // Even positions (0, 2, 4) get the tabChangeColor stripe and odd ones get white. Both
        // branches set a color, so a reused row view is always repainted and never keeps its
        // previous stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getTypeName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
    }
}
