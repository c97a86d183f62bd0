/*
 * Fills the label cell of each row with the Workload's constName. It applies the same even/odd
 * background striping (tabChangeColor, then white) that WorkRightAdapter uses for the figures of
 * the same Workload type.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.Workload;

import java.util.List;

public class WorkLeftAdapter extends BaseListAdapter<Workload> {

    public WorkLeftAdapter(Context context, List<Workload> dataList) {
        super(context, dataList);
    }

    private boolean isYear = false;

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Workload bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Only constName is shown here; the numeric Workload fields are written by
        // WorkRightAdapter.
        holder.tvSetText(R.id.tv_table1, bean.getConstName());
    }

}
