/*
 * Fills five numeric columns of a payment total table from item_table_huikuan5, one striped row
 * per RecPaymentTotal. The cells show quota amount, received amount, rate, received cash and
 * received mortgage. setListAll replaces the rows in place and triggers a refresh.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTotal;

import java.util.List;

public class QuyuhuikuantableRightAdapter extends BaseListAdapter<RecPaymentTotal> {
    public QuyuhuikuantableRightAdapter(Context context, List<RecPaymentTotal> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentTotal bean) {
        // Even positions use tabChangeColor and odd ones use white. A color is assigned in both
        // cases so a reused row view shows the right stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getQuotaAmt()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecAmt()));
        // The rate skips the formatter and is printed as-is with a percent sign, so a rate of 85.5
        // shows as "85.5%".
        holder.tvSetText(R.id.tv_table3, bean.getRate() + "%");
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getRecCashAmt()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getRecMortgage()));
    }

    /**
     * Copies beans into the inherited list after clearing it, then notifies the view. Handing in
     * mList itself would leave it empty.
     */
    public void setListAll(List<RecPaymentTotal> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
