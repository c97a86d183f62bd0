/*
 * Supplies the name column of the area untread-rate table: each row shows only the item name of an
 * UntreadDetail, on a background that alternates by position, while QuyuTuifanglvtableRightAdapter
 * fills the figure columns from the same kind of rows.
 */
package com.ixvenor.EOP.report.shimao.adapter.tuifang;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;

import java.util.List;

public class QuyuTuifanglvtableLeftAdapter extends BaseListAdapter<UntreadDetail>{

    private boolean isYear=false;

    public QuyuTuifanglvtableLeftAdapter(Context mContext,  List<UntreadDetail>list) {
        super(mContext,list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, UntreadDetail bean) {
        // Both branches set a colour because the base adapter may reuse a row view, so a row must
        // overwrite whatever colour it last showed: even positions get the tab colour and odd
        // positions get white.
        if (position%2==0){
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getItemName());
    }

    /**
     * Replaces the contents of the shared list in place rather than swapping references, then
     * redraws every row; the year flag is only stored here.
     */
    public void setListAll(List<UntreadDetail> beans,boolean isYear)
    {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
