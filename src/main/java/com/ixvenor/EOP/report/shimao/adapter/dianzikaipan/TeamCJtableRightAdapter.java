/*
 * Fills five-column item_table_huikuan5 rows for each SaleTeamSummary with three counts and two
 * rates. The background alternates by position parity.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummary;

import java.util.List;

public class TeamCJtableRightAdapter extends BaseListAdapter<SaleTeamSummary> {

    public TeamCJtableRightAdapter(Context context, List<SaleTeamSummary> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, SaleTeamSummary bean) {
        // Even rows use tabChangeColor and odd rows use white, matching the team-name table's
        // striping.
        if(position % 2 == 0){//设置item背景色
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Values are turned into text by plain string concatenation, so no rounding or thousands
        // grouping is applied, unlike the dealMoney columns in the other adapters.
        viewHolder.tvSetText(R.id.tv_table1, bean.getBuildOffNum() + "");
        viewHolder.tvSetText(R.id.tv_table2, bean.getSignInNum() + "");
        viewHolder.tvSetText(R.id.tv_table3, bean.getSaleQty() + "");
        // A "%" is appended to the rate exactly as the getter returns it, with no scaling or
        // rounding.
        viewHolder.tvSetText(R.id.tv_table4, bean.getBuildOffRate() + "%");
        viewHolder.tvSetText(R.id.tv_table5, bean.getSignInRate() + "%");
    }
}
