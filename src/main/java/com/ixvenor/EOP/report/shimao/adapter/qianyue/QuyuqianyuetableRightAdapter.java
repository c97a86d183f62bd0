/*
 * Fills fourteen numeric columns of a signing table from MktQuota rows, with striped backgrounds.
 * A completion total is worked out per row from three channel amounts and then shown next to both
 * quota figures. Each channel's own amount, area and, where present, average price follow.
 * setListAll replaces the rows and refreshes.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.MktQuota;

import java.math.BigDecimal;
import java.util.List;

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
        // Even positions use tabChangeColor and odd ones use white. Both are set because row views
        // are reused.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // The completed amount is the sum of the three channel amounts. For example, 100 + 50 + 25
        // gives 175, and that one value is shown in columns 2 and 5.
        BigDecimal wanchengjine = bean.getHgAmount().add(bean.getQbAmount()).add(bean.getOffLineAmount());
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getMktQuotaAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(wanchengjine));
        // The rate is wrapped in BigDecimal and passed through the three-argument dealMoney form,
        // then a percent sign is appended.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getMktQuotaRate()), 0, "0") + "%");
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getOptQuotaAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(wanchengjine));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getOptQuotaRate(), 0, "0") + "%");

        // Columns 7 to 14 list the three channel groups in the same order as the sum above. The
        // last group has an amount and an area but no average price.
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
     * Clears first, then adds and notifies, so the table shows exactly the new list. Passing mList
     * itself would leave it empty.
     */
    public void setListAll(List<MktQuota> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
