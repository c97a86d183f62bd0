/*
 * Shows one row per performance type with name, amount, rate and area on alternating backgrounds,
 * in the same item_table4 layout as QyXiaoshouAdapter and QyQudaoAdapter. The amount goes through
 * CommonUtils.dealMoney, and the rate is wrapped in a BigDecimal for CommonUtils.dealPercent.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.UnRptPerformance;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 签约 - 销售业绩表格
 */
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
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getPerfTypeName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        // The rate is used as supplied by the bean and is only wrapped in a BigDecimal so
        // dealPercent can format it.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
        // Concatenating with an empty string prints the area's string form unchanged, with no
        // truncation or dealMoney formatting.
        holder.tvSetText(R.id.tv_table4, bean.getArea() + "");
    }
}
