/*
 * Binds each TypeDetail to one row of a seven-column table on alternating backgrounds. Most
 * numeric values are cut to whole numbers, and the decoration price and next time are shown as
 * strings.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetail;

import java.util.List;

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
        // Both branches set a color, so a recycled row never keeps its old stripe. Even positions
        // (0, 2, 4) get tabChangeColor and odd ones get white.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // intValue drops any fractional part before the value becomes text, so 1234.9 shows as
        // 1234.
        holder.tvSetText(R.id.tv_table1, "" + bean.getAvgPrice().intValue());
        holder.tvSetText(R.id.tv_table2, "" + bean.getAmount().intValue());
        holder.tvSetText(R.id.tv_table3, "" + bean.getArea().intValue());
        holder.tvSetText(R.id.tv_table4, "" + bean.getPackageAvgAmt().intValue());
        // The regex removes a trailing dot followed only by zeros: "85.00" becomes "85", while
        // "85.50" stays as it is.
        holder.tvSetText(R.id.tv_table5, bean.getDecoratePrice().replaceAll("\\.0+$", ""));
        holder.tvSetText(R.id.tv_table6, "" + bean.getStockAmt().intValue());
        holder.tvSetText(R.id.tv_table7, bean.getNextTime());
    }
}
