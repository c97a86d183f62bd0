/*
 * Supplies the name column of the consultant detail table: each ConsultantDetail row shows only
 * its consultant name in the item_table_1_gd layout, and ConsultantDetailsRightAdapter fills the
 * nine detail columns alongside it.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantDetail;

import java.util.List;

public class ConsultantDetailsLeftAdapter extends BaseListAdapter<ConsultantDetail>{


    public ConsultantDetailsLeftAdapter(Context mContext, List<ConsultantDetail> list) {
        super(mContext, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1_gd;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantDetail bean) {
        // Even rows get the tab colour and odd rows white, the same pattern as the right adapter,
        // so a name row matches its details row.
        if (position%2==0){
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1_gd,bean.getConName());
    }
}
