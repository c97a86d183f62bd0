/*
 * Binds one TypeDetail per row into a seven-column table row on alternating backgrounds. Most
 * numeric columns are cut to whole numbers with intValue. The decorate price is a string trimmed
 * of an all-zero fraction, and the supply time is shown as given.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.TypeDetail;

import java.util.List;

/**
 * 精品战报分户数据
 */
public class VpDetailsRightAdapter extends BaseListAdapter<TypeDetail> {

    public VpDetailsRightAdapter(Context context, List<TypeDetail> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_7;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, TypeDetail bean) {
        // Even positions (0, 2, 4…) get tabChangeColor and odd ones get white. Both branches set a
        // colour because a reused row view would otherwise keep the colour of its earlier
        // position.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // intValue drops any fraction without rounding, so an average price of 12345.9 shows as
        // 12345.
        holder.tvSetText(R.id.tv_table1, bean.getAvgPrice().intValue() + "");//均价
        holder.tvSetText(R.id.tv_table2, bean.getAmount().intValue() + "");//金额
        holder.tvSetText(R.id.tv_table3, bean.getArea().intValue() + "");//面积
        holder.tvSetText(R.id.tv_table4, bean.getPackageAvgAmt().intValue() + "");//套餐均价
        // A fraction made only of zeros is removed, so "12.0" shows as "12".
        holder.tvSetText(R.id.tv_table5, bean.getDecoratePrice().replaceAll("\\.0+$",""));//装修单价
        holder.tvSetText(R.id.tv_table6, bean.getStockAmt().intValue() + "");//库存
        holder.tvSetText(R.id.tv_table7, bean.getNextTime());//供货时间
    }
}
