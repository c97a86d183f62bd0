/*
 * Fills six-column item_table_6 rows for each TypeInfoSale: product type, two dealMoney-formatted
 * quantities, two amounts shown in ten-thousands with two decimals, and a percentage. Rows are
 * striped by position parity.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;

import java.math.BigDecimal;
import java.util.List;

public class LouDongtableRightAdapter extends BaseListAdapter<TypeInfoSale> {

    public LouDongtableRightAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_6;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Even positions get tabChangeColor and odd ones get white, matching the single-column
        // name table.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        viewHolder.tvSetText(R.id.tv_table1, bean.getProductType());
        viewHolder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getOpenCereQty()));
        viewHolder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getSaleQty()));
        // Rounds half up to two places after dividing by 10000, e.g. 50000 gives 5.00. Converting
        // through floatValue prints that as "5.0".
        viewHolder.tvSetText(R.id.tv_table4, bean.getOpenCereAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        viewHolder.tvSetText(R.id.tv_table5, bean.getSaleAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        // A percent sign is appended to whatever dealMoney returns for the rate.
        viewHolder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getSaleRate()) + "%");
    }
}
