/*
 * Fills the label column of a signing table from MktQuota rows, with striped backgrounds. The
 * isYear flag chooses between month labels and item names.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.qianyue.MktQuota;

import java.util.List;

public class QuyuqianyuetableLeftAdapter extends BaseListAdapter<MktQuota> {
    /**
     * The flag is changed only through setListAll, and getView reads it for every row it draws.
     */
    private boolean isYear = false;

    public QuyuqianyuetableLeftAdapter(Context context, List<MktQuota> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, MktQuota bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // In year mode the label is the month number with the 月 suffix, so 3 shows as "3月".
        // Otherwise the item name is shown.
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getMonthNum() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }

    }

    /**
     * The flag is assigned before notifyDataSetChanged, so every row redrawn after this call uses
     * the new label mode.
     */
    public void setListAll(List<MktQuota> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
