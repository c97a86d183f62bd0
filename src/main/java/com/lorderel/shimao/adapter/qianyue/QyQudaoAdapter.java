/*
 * Shows one row per sales channel with name, amount, share and area on alternating backgrounds.
 * The share is the row's amount as a whole-number percentage of allArea, which the caller supplies
 * through setAllArea. A zero total shows "--" instead of dividing.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.SaleChannelInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 签约 - 销售渠道表格
 */
public class QyQudaoAdapter extends BaseListAdapter<SaleChannelInfo> {

    /**
     * The divisor for the share column. It must be set with setAllArea before any row is bound,
     * because getView compares it to zero on every row.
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
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getSaleChannelName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // compareTo is used rather than equals, so both 0 and 0.00 count as zero and never reach
        // divide, which would throw ArithmeticException.
        if (allArea.compareTo(BigDecimal.ZERO) == 0) {
            holder.tvSetText(R.id.tv_table3, "--");
        } else {
            // The amount is multiplied by 100 before dividing, then rounded to scale 0 with mode 4
            // (ROUND_HALF_UP). An amount of 1 over a total of 3 gives 33.33, shown as 33, and 2
            // over 3 gives 66.67, shown as 67.
            holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(bean.getAmt().multiply(new BigDecimal(100)).divide(allArea, 0, 4)));
        }
        holder.tvSetText(R.id.tv_table4, bean.getArea() + "");
    }

    /**
     * Only stores the total and does not redraw, so rows already shown keep their old shares until
     * the list is next refreshed.
     */
    public void setAllArea(BigDecimal allArea) {
        this.allArea = allArea;
    }
}
