/*
 * Fills the single label column of a receivable table from item_table_1, one striped row per
 * Receivable holding its item name. A flag set through setListAll decides whether each name gets
 * the month suffix, so callers switch modes by replacing the list and the flag together.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.huikuan.Receivable;

import java.util.List;

public class HuikuanYingshoutableLeftAdapter extends BaseListAdapter<Receivable> {
    /**
     * Starts false, so rows show bare names until setListAll passes true.
     */
    private boolean isYear = false;

    public HuikuanYingshoutableLeftAdapter(Context context, List<Receivable> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Receivable bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // With isYear true, an item name of "3" shows as "3月"; otherwise the name is shown
        // unchanged.
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    /**
     * Replaces the contents of the inherited list in place, then stores the flag before
     * notifyDataSetChanged so the rows rebound by the refresh read the new mode. beans must not be
     * mList itself, since clearing it first would leave the adapter empty.
     */
    public void setListAll(List<Receivable> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
