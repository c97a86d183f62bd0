/*
 * Fills a five-column product-type table from ProductTypeInfo rows on striped backgrounds. Each
 * row shows a type, an amount, a rate, an average price and a whole-number area.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.ProductTypeInfo;

import java.math.BigDecimal;
import java.util.List;

public class QyYeiTaiAdapter extends BaseListAdapter<ProductTypeInfo> {

    public QyYeiTaiAdapter(Context context, List<ProductTypeInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ProductTypeInfo bean) {
        // Even positions use tabChangeColor and odd ones use white, and both are set so recycled
        // rows lose their earlier color.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getProductType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The rate is wrapped in BigDecimal and formatted by dealPercent as it is, without being
        // recomputed.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        // The average price goes through the same dealMoney formatting as the amount.
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAvgPrice()));
        // intValue drops the fraction, so an area of 95.8 shows as 95.
        holder.tvSetText(R.id.tv_table5, "" + bean.getArea().intValue());
    }
}
