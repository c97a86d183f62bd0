/*
 * Binds stock analysis rows to a three-column table row showing type detail, amount and area, with
 * alternating row backgrounds.
 */
package com.ixvenor.EOP.report.shimao.adapter;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.kucun.StockAnalysis;

import java.math.BigDecimal;
import java.util.List;

public class KucunfenxiAdapter extends BaseListAdapter<StockAnalysis> {

    public KucunfenxiAdapter(Context context, List<StockAnalysis> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, StockAnalysis bean) {
        // Even positions get the tabChangeColor tint and odd ones white: for example, rows 0 and 2
        // are tinted and row 1 is white.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getAnalysisTypeDetail());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // Area is wrapped in a BigDecimal so it is formatted by the same dealMoney call as the
        // amount.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
    }
}
