/*
 * Fills six-column item_table_6 rows from TypeInfoSale: the product type, two quantities formatted
 * by dealMoney, two amounts in units of ten thousand, and a rate with a percent sign. The
 * background alternates by position parity.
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

public class HuxingtableRightAdapter extends BaseListAdapter<TypeInfoSale> {

    public HuxingtableRightAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_6;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Same parity rule as the single-column name adapters, so the stripes match when both
        // tables list the same rows in the same order.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        viewHolder.tvSetText(R.id.tv_table1, bean.getProductType());
        viewHolder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getOpenCereQty()));
        viewHolder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getSaleQty()));
        // Divides by 10000 and rounds half up to two places. For example, 1234567 becomes 123.46.
        // floatValue then drops trailing zeros, so 1200000 shows "120.0". A null amount throws.
        viewHolder.tvSetText(R.id.tv_table4, bean.getOpenCereAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        viewHolder.tvSetText(R.id.tv_table5, bean.getSaleAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        // The rate goes through dealMoney and then gets a literal "%" appended, so it is not
        // multiplied by 100 here.
        viewHolder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getSaleRate()) + "%");
    }
}
