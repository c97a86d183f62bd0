/*
 * Fills the three percentage columns on the right of the same kind of AdmissionInfo table.
 * setListAll swaps in the new rows and redraws, and getView writes three rounded values per row
 * with the same even/odd striping as the label column.
 */
package com.lorderel.shimao.adapter.ruzhang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 驻场精力率 表格 右侧
 */
public class JingLiLvtableRightAdapter extends BaseListAdapter<AdmissionInfo> {

    public JingLiLvtableRightAdapter(Context mContext) {
        super(mContext, new ArrayList<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_jinglilv;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AdmissionInfo bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Each BigDecimal is rounded up (away from zero) to two decimals and shown as is with a %
        // sign, so 12.341 becomes 12.35%. A null amount would throw here.
        holder.tvSetText(R.id.tv_table1, bean.getSjrzjllAmt().setScale(2, BigDecimal.ROUND_UP) + "%");
        holder.tvSetText(R.id.tv_table2, bean.getJhrzjllAmt().setScale(2, BigDecimal.ROUND_UP) + "%");
        holder.tvSetText(R.id.tv_table3, bean.getRzjllzfAmt().setScale(2, BigDecimal.ROUND_UP) + "%");

    }

    public void setListAll(List<AdmissionInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
