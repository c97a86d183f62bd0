/*
 * Fills the fourteen-column right-hand part of the regional signing table, one MktQuota per row. A
 * completed amount is summed from three amount fields and shown twice, once beside each of the two
 * quota amounts and their rates. The remaining columns give each amount field's amount and area,
 * plus an average price for the first two. Every cell goes through CommonUtils.dealMoney, and
 * setListAll swaps the rows.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.MktQuota;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域公司 - 签约功能 表格右侧
 */
public class QuyuqianyuetableRightAdapter extends BaseListAdapter<MktQuota> {
    public QuyuqianyuetableRightAdapter(Context context, List<MktQuota> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_14;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, MktQuota bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The completed amount is HgAmount + QbAmount + OffLineAmount, for example 100 + 50 + 25 =
        // 175. It is computed once per row and reused for columns 2 and 5.
        BigDecimal wanchengjine = bean.getHgAmount().add(bean.getQbAmount()).add(bean.getOffLineAmount());
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getMktQuotaAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(wanchengjine));
        // The MktQuota rate is wrapped in a new BigDecimal before the three-argument dealMoney
        // call, while the OptQuota rate in column 6 is passed as returned. Both get a % suffix.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getMktQuotaRate()), 0, "0") + "%");
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getOptQuotaAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(wanchengjine));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getOptQuotaRate(), 0, "0") + "%");

        // Columns 7–9 hold the HgAmount group (amount, area, average price) and columns 10–12 hold
        // the QbAmount group the same way. Columns 13–14 hold only the offline amount and area,
        // with no average price.
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(bean.getHgAmount()));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getHgArea())));
        holder.tvSetText(R.id.tv_table9, CommonUtils.dealMoney(bean.getHgAvgPrice()));

        holder.tvSetText(R.id.tv_table10, CommonUtils.dealMoney(bean.getQbAmount()));
        holder.tvSetText(R.id.tv_table11, CommonUtils.dealMoney(new BigDecimal(bean.getQbArea())));
        holder.tvSetText(R.id.tv_table12, CommonUtils.dealMoney(bean.getQbAvgPrice()));

        holder.tvSetText(R.id.tv_table13, CommonUtils.dealMoney(bean.getOffLineAmount()));
        holder.tvSetText(R.id.tv_table14, CommonUtils.dealMoney(new BigDecimal(bean.getOffLineArea())));
    }

    /**
     * Replaces all rows in place and then redraws. An empty beans list clears the table.
     */
    public void setListAll(List<MktQuota> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
