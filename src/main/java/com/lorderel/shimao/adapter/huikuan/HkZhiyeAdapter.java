/*
 * Lists each sales adviser with the amount collected, in a two-column row whose background
 * alternates by position. The amount is formatted with CommonUtils.dealMoney and the name is shown
 * as returned.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.RecPaymentAdviser;

import java.util.List;

/**
 * 回款统计--置业顾问情况tablelayout表格
 */
public class HkZhiyeAdapter extends BaseListAdapter<RecPaymentAdviser> {
    public HkZhiyeAdapter(Context mContext, List<RecPaymentAdviser> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hk_zhiye_table2;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentAdviser bean) {
        // Parity picks the stripe: an even position such as 4 gets tabChangeColor and an odd one
        // such as 5 gets white. Both are set, so a reused view is always repainted.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getAdvisorName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
    }
}
