/*
 * Binds a three-column competitor table on item_table3: the product name, then price and amount,
 * each passed through CommonUtils.dealMoney before display, with row backgrounds alternating by
 * position.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jingpin.CompetInfo;

import java.util.List;

public class SalesForceDetailsLjAdapter extends BaseListAdapter<CompetInfo> {
    public SalesForceDetailsLjAdapter(Context context, List<CompetInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, CompetInfo bean) {
        // Even positions get tabChangeColor and odd ones white; because both colours are set, a
        // rebound row never keeps the colour from its earlier position.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getPrice()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAmount()));
    }
}
