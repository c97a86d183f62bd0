/*
 * Shows one row per product type in the five-column item_table5 layout: type, amount, rate,
 * average price and area, on alternating backgrounds. Money columns use CommonUtils.dealMoney, the
 * rate goes through CommonUtils.dealPercent, and the area is cut to a whole number.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.ProductTypeInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 签约 - 业态表格
 */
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
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getProductType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The rate comes ready-made from the bean and is only wrapped in a BigDecimal for
        // formatting.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAvgPrice()));
        // intValue drops the fraction rather than rounding, so an area of 89.7 shows as 89.
        holder.tvSetText(R.id.tv_table5, bean.getArea().intValue() + "");
    }
}
