/*
 * Fills a four-column performance table from UnRptPerformance rows on striped backgrounds. Each
 * row shows the type name, the formatted amount, the rate as a percentage and the area as plain
 * text.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.UnRptPerformance;

import java.math.BigDecimal;
import java.util.List;

public class QyYeJiAdapter extends BaseListAdapter<UnRptPerformance> {

    public QyYeJiAdapter(Context context, List<UnRptPerformance> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table4;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, UnRptPerformance bean) {
        // Even positions use tabChangeColor and odd ones use white. Both colors are set explicitly
        // because row views are recycled.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getPerfTypeName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The stored rate is converted to BigDecimal so dealPercent can format it; no calculation
        // happens here.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        // Prepending "" turns the area into its default string, unformatted and unrounded.
        holder.tvSetText(R.id.tv_table4, "" + bean.getArea());
    }
}
