/*
 * Lists untread reasons as three-column rows: the reason text, its amount formatted by
 * CommonUtils.dealMoney and its rate formatted by CommonUtils.dealPercent. Rows alternate between
 * the tab colour and white by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.tuifang;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.tuifang.ReasonAnalysis;

import java.util.List;

public class TuifangyuanyinAdapter extends BaseListAdapter<ReasonAnalysis> {

    public TuifangyuanyinAdapter(Context mContext, List<ReasonAnalysis> list) {
        super(mContext, list);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ReasonAnalysis bean) {
        // Even rows get the tab colour and odd rows white; both branches are set because a reused
        // row view keeps its previous colour.
        if (position% 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getReason());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(bean.getRate()));
    }

}
