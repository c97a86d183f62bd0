/*
 * Lists supply amounts by type in a three-column table. Each row shows the type name, the amount
 * formatted by CommonUtils.dealMoney and the rate formatted by CommonUtils.dealPercent, with rows
 * tinted alternately by position.
 */
package com.ixvenor.EOP.report.shimao.adapter.gonghuo;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyType;

import java.math.BigDecimal;
import java.util.List;

/**
 * 供货类型列表适配器
 */

public class GhYeiTaiAdapter extends BaseListAdapter<SupplyType> {

    public GhYeiTaiAdapter(Context mContext, List<SupplyType> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table3;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SupplyType bean) {
        // Even rows get tabChangeColor and odd rows get white; each bind sets one of the two
        // colors.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getType());
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmount()));
        // The rate is wrapped in a BigDecimal before it is passed on, because that is the type
        // dealPercent is called with here.
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealPercent(new BigDecimal(bean.getRate())));
    }


}
