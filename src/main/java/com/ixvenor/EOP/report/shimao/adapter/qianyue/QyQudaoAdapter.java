/*
 * Fills a four-column sales-channel table with a name, an amount, the amount's share of a total,
 * and an area. The total comes from setAllArea and is shared by every row.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleChannelInfo;

import java.math.BigDecimal;
import java.util.List;

public class QyQudaoAdapter extends BaseListAdapter<SaleChannelInfo> {
    /**
     * This is the divisor for each row's share in getView. It must be set before rows are drawn,
     * because getView calls compareTo on it.
     */
    private BigDecimal allArea;

    public QyQudaoAdapter(Context context, List<SaleChannelInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table4;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SaleChannelInfo bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getSaleChannelName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // A zero total shows "--" instead of a share. BigDecimal.divide would throw
        // ArithmeticException on a zero divisor.
        if (allArea.compareTo(BigDecimal.ZERO) == 0) {
            holder.tvSetText(R.id.tv_table3, "--");
        } else {
            // The share is amt × 100 ÷ allArea, rounded half-up to whole numbers. For example, 30
            // of 120 gives 3000 ÷ 120 = 25, and 1 of 3 gives 33.33, which rounds to 33. The result
            // then goes to dealPercent.
            holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(bean.getAmt().multiply(new BigDecimal(100)).divide(allArea, 0, BigDecimal.ROUND_HALF_UP)));
        }
        // Concatenating with "" uses the area's own string form, with no rounding or money
        // formatting.
        holder.tvSetText(R.id.tv_table4, "" + bean.getArea());
    }

    /**
     * Call this before the list is shown or refreshed, so getView can divide by the new total.
     */
    public void setAllArea(BigDecimal allArea) {
        this.allArea = allArea;
    }
}
