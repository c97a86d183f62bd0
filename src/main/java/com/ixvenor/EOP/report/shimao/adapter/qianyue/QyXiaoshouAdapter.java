/*
 * Fills a four-column sales-type table from SaleTypeInfo rows on striped backgrounds. Each row
 * shows a product type, a formatted amount, a rate percentage and the raw area.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleTypeInfo;

import java.math.BigDecimal;
import java.util.List;

public class QyXiaoshouAdapter extends BaseListAdapter<SaleTypeInfo> {

    public QyXiaoshouAdapter(Context context, List<SaleTypeInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table4;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SaleTypeInfo bean) {
        // Even positions use tabChangeColor and odd ones use white, and both are set so reused
        // rows are repainted.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getProductType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The rate arrives ready-made and is only wrapped in BigDecimal for dealPercent. Unlike
        // the channel table, no share is computed here.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        // The area is written with its own string form, without money formatting.
        holder.tvSetText(R.id.tv_table4, "" + bean.getArea());

    }
}
