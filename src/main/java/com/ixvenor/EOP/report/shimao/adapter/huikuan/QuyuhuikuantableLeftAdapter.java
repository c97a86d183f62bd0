/*
 * Fills the single label column of a payment total table from item_table_1, one striped row per
 * RecPaymentTotal showing its item name. An isYear flag, set only through setListAll together with
 * the new rows, decides whether names carry the month suffix.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTotal;

import java.util.List;

public class QuyuhuikuantableLeftAdapter extends BaseListAdapter<RecPaymentTotal> {
    /**
     * Stays false until setListAll passes true, so names start out without the suffix.
     */
    private boolean isYear = false;

    public QuyuhuikuantableLeftAdapter(Context context, List<RecPaymentTotal> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, RecPaymentTotal bean) {
        // Position parity picks the stripe: tabChangeColor for even rows and white for odd ones.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // For example, item name "12" shows as "12月" when isYear is true and as "12" otherwise.
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    /**
     * The flag is stored after the list is refilled but before notifyDataSetChanged, so the
     * refresh binds every row under the new mode. beans must not be mList itself, which is cleared
     * first.
     */
    public void setListAll(List<RecPaymentTotal> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;

        notifyDataSetChanged();
    }
}
