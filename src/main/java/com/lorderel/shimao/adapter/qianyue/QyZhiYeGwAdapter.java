/*
 * Shows one row per sales adviser in the five-column item_table5 layout, which QyYeiTaiAdapter
 * also uses, on alternating backgrounds. Only three columns take data from the bean: the name, the
 * actual amount through CommonUtils.dealMoney, and the area as a whole number.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.qianyue.AdviserInfo;

import java.util.List;

/**
 * 区域公司 - 签约 - 置业顾问表格
 */
public class QyZhiYeGwAdapter extends BaseListAdapter<AdviserInfo> {

    public QyZhiYeGwAdapter(Context context, List<AdviserInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AdviserInfo bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getAdvisorName());
        // Columns 2 and 4 take nothing from the bean; every row shows "-" there.
        holder.tvSetText(R.id.tv_table2, "-");
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getActualAmt()));
        holder.tvSetText(R.id.tv_table4, "-");
        // intValue truncates rather than rounds, so an area of 120.6 shows as 120.
        holder.tvSetText(R.id.tv_table5, bean.getArea().intValue() + "");
    }
}
