/*
 * Fills a one-column table row with a Workload's constName, striping rows by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Workload;

import java.util.List;

public class WorkLeftAdapter extends BaseListAdapter<Workload> {
    private boolean isYear = false;

    public WorkLeftAdapter(Context context, List<Workload> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Workload bean) {
        // Even positions get tabChangeColor and odd ones white. The colour depends only on
        // position, so any table bound to the same list with this rule colours matching rows
        // alike.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getConstName());
    }

}
