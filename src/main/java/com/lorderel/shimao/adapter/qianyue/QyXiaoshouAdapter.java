/*
 * Shows one row per sales type with type name, amount, rate and area on alternating backgrounds.
 * The amount goes through CommonUtils.dealMoney, and the rate is wrapped in a BigDecimal for
 * CommonUtils.dealPercent. The area is printed as returned.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.SaleTypeInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 签约 - 销售类型表格
 */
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
        // Even positions get tabChangeColor and odd ones get white; both branches set it so a
        // reused row view never keeps an old colour.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getProductType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The rate comes from the bean as it is; unlike QyQudaoAdapter, no share is computed here
        // from a total.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        // Concatenating with an empty string prints the area's own string form, with no rounding
        // or dealMoney formatting.
        holder.tvSetText(R.id.tv_table4, bean.getArea() + "");
    }
}
