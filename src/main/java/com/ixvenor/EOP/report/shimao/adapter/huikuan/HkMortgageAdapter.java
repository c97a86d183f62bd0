/*
 * Binds RecPaymentMortgage entries to three-column rows from item_table3, striped by position like
 * the other table adapters here. Each row shows the mortgage type, the received amount formatted
 * by CommonUtils.dealMoney, and the rate formatted by CommonUtils.dealPercent.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentMortgage;

import java.math.BigDecimal;
import java.util.List;

public class HkMortgageAdapter extends BaseListAdapter<RecPaymentMortgage> {
    public HkMortgageAdapter(Context context, List<RecPaymentMortgage> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentMortgage bean) {
        // Even positions get tabChangeColor and odd ones get white, so rows 0, 1 and 2 read
        // tinted, white, tinted. Setting a color in both cases keeps a reused row view from
        // carrying its old color.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getMortgageType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
        // The rate is wrapped in a new BigDecimal first because dealPercent is given a BigDecimal
        // here; any scaling or rounding of the figure is left to dealPercent.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
    }
}
