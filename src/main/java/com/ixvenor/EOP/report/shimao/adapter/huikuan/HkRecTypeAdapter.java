/*
 * Binds RecPaymentType entries to five-column rows from item_table5, with alternating background
 * stripes. The first cell holds the payment type and the next four hold the amounts of the 70,
 * 180, 365 and more aging buckets, each formatted by CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentType;

import java.util.List;

public class HkRecTypeAdapter extends BaseListAdapter<RecPaymentType> {

    public HkRecTypeAdapter(Context context, List<RecPaymentType> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentType bean) {
        // The parity of position picks the stripe: position 4 is even and gets tabChangeColor,
        // while position 5 gets white.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getPaymentType());
        // The bucket columns tv_table2 through tv_table5 follow the order of these calls, so
        // reordering the layout's cells means reordering these calls too.
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAging70()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAging180()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAging365()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getAgingMore()));
    }
}
