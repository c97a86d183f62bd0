/*
 * Fills a one-column table row with a SubsUnSign's constName, striping rows by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.SubsUnSign;

import java.util.List;

public class UnSignLeftAdapter extends BaseListAdapter<SubsUnSign> {

    public UnSignLeftAdapter(Context context, List<SubsUnSign> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SubsUnSign bean) {
        // Even positions get tabChangeColor and odd ones white, the same rule UnSignRightAdapter
        // uses, so both tables colour a given position alike when fed one list.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getConstName());
    }

}
