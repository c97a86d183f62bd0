/*
 * Binds a flat list of RecvInfoProject rows into the same five-column layout used by the
 * collection table's group rows, through the BaseListAdapter and ToolViewHolder helpers. The type
 * field picks the figures for columns 2 to 4, and each bind sets all five columns and the
 * background.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.RecvInfoProject;

import java.util.List;

public class JdbHuikuanAdapter2 extends BaseListAdapter<RecvInfoProject>{

    /**
     * 1 shows recv, cash and mortgage amounts in columns 2 to 4; any other value shows received
     * quota amount, recv amount and rate. No refresh is triggered when it changes.
     */
    private int type = 1;

    public JdbHuikuanAdapter2(Context context, List<RecvInfoProject> lists) {
        super(context, lists);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int post, ToolViewHolder holder, RecvInfoProject bean) {
        // Even rows use tabChangeColor and odd rows use white, the reverse of the expandable
        // adapter's collapsed groups.
        if (post % 2 == 0) {
            //使用颜色作为ListVIew Item的背景
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getItemName());
        if (type == 1) {
            holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getRecvAmt()));
            holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getCashAmt()));
            holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getMortgageAmt()));
        } else {
            holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getReceivedQuotaAmt()));
            holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getRecvAmt()));
            // The rate is turned into text first, then a single trailing ".0" is dropped: "85.0"
            // gives "85%", but "85.00" stays "85.00%".
            holder.tvSetText(R.id.tv_table4, (bean.getReceivedRate() + "").replaceAll("\\.0$", "") + "%");
        }

        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(bean.getUntreadAmt()));
    }
}
