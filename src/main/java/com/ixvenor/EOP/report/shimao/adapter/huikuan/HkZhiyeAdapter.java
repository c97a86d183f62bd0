/*
 * Binds RecPaymentAdviser entries to two-column rows from item_hk_zhiye_table2, with alternating
 * stripes. The adviser name goes on the left and the received amount, formatted by
 * CommonUtils.dealMoney, goes on the right.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentAdviser;

import java.util.List;

/**
 * 类描述：职业汇款构成
 */

public class HkZhiyeAdapter extends BaseListAdapter<RecPaymentAdviser> {

    public HkZhiyeAdapter(Context context, List<RecPaymentAdviser> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hk_zhiye_table2;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentAdviser bean) {
        // Even positions use tabChangeColor and odd ones use white. Both branches assign a color
        // because a row view handed back through the holder may still show the previous row's
        // stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getAdvisorName());
        // Only the amount is formatted; the name is written exactly as given.
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
    }
}
