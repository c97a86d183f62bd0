/*
 * Binds RecPaymentCash entries to two-column rows from item_table2, one row per entry, with
 * alternating background stripes. The first cell shows the type name and the second shows the
 * received amount, formatted by CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentCash;

import java.util.List;

public class HkCashAdapter extends BaseListAdapter<RecPaymentCash> {
    public HkCashAdapter(Context context, List<RecPaymentCash> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table2;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentCash bean) {
        // Even positions such as 0 and 2 take tabChangeColor and odd ones take white. Both
        // branches set a color so a reused convert view never keeps an earlier row's stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getTypeName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
    }
}
