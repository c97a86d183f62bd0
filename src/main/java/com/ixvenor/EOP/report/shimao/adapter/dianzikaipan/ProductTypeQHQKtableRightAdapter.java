/*
 * Fills five-column item_table_huikuan5 rows from TypeInfoSale: two quantities formatted by
 * dealMoney, two amounts converted to ten-thousands, and a rate with a percent sign. There is no
 * name or product-type column in these rows. The background alternates by position parity.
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

public class ProductTypeQHQKtableRightAdapter extends BaseListAdapter<TypeInfoSale> {

    public ProductTypeQHQKtableRightAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, TypeInfoSale bean) {
        // Even positions use tabChangeColor and odd positions use white, following the same
        // striping rule as the name table.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        viewHolder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getOpenCereQty()));
        viewHolder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getSaleQty()));
        viewHolder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getOpenCereAmt()));
        // This is the text tv_table3 ends up with: the opening amount divided by 10000 and rounded
        // half up to two decimals, so 2345678 shows "234.57".
        viewHolder.tvSetText(R.id.tv_table3, bean.getOpenCereAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        // The sale amount is scaled the same way, and floatValue drops trailing zeros, so 300000
        // shows "30.0".
        viewHolder.tvSetText(R.id.tv_table4, bean.getSaleAmt().divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        // dealMoney formats the rate and a literal "%" is appended.
        viewHolder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getSaleRate()) + "%");
    }
}
