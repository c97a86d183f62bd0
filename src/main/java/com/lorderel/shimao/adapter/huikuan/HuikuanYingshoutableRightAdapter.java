/*
 * Supplies the right part of the receivable table, one five-column row per Receivable: four aging
 * amounts followed by their sum, all formatted with CommonUtils.dealMoney, on alternating row
 * colors. setListAll refills the list in place and asks for a redraw.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 回款统计--累积应收累计回款情况tablelayout表右表格适配器
 */
public class HuikuanYingshoutableRightAdapter extends BaseListAdapter<Receivable> {
    public HuikuanYingshoutableRightAdapter(Context mContext, List<Receivable> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Receivable bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The total is computed here rather than read from the bean: aging values of 10, 20, 30
        // and 40 give 100 in the fifth column. Each aging value must be non-null, because
        // BigDecimal.add can neither take null nor be called on it.
        BigDecimal yingshou=bean.getAging70().add(bean.getAging180())
                .add(bean.getAging365()).add(bean.getAgingMore());
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getAging70()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAging180()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAging365()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAgingMore()));
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(yingshou));
    }

    public void setListAll(List<Receivable> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
