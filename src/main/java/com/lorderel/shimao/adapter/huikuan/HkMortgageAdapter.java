/*
 * Renders mortgage and loan rows into a three-column table with rows striped by position. The
 * columns show the mortgage type, the collected amount through CommonUtils.dealMoney and the rate
 * through CommonUtils.dealPercent.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.RecPaymentMortgage;

import java.math.BigDecimal;
import java.util.List;

/**
 * 回款统计--抵押贷款情况tablelayout表格
 */
public class HkMortgageAdapter extends BaseListAdapter<RecPaymentMortgage> {
    public HkMortgageAdapter(Context mContext, List<RecPaymentMortgage> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentMortgage bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getMortgageType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
        // The rate is wrapped in a new BigDecimal before formatting. This sends the third column
        // through the percent helper rather than appending a % sign to the raw value, as the
        // regional table does.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
    }
}
