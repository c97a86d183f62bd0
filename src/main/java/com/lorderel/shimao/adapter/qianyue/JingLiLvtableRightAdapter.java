/*
 * Supplies the three percentage columns of the performance-detail table, one SaleInfo per row on
 * alternating backgrounds. Each value is set to two decimals with ROUND_UP and given a % suffix.
 * Rows start empty and are loaded with setListAll.
 */
package com.lorderel.shimao.adapter.qianyue;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.qianyue.SaleInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司 - 销售业绩 - 业绩明细表格 - 结转净利率
 */
public class JingLiLvtableRightAdapter extends BaseListAdapter<SaleInfo> {

    public JingLiLvtableRightAdapter(Context context) {
        super(context, new ArrayList<SaleInfo>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_jinglilv;
    }


    @Override
    public void getView(int position, ToolViewHolder holder, SaleInfo bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // ROUND_UP rounds away from zero at the second decimal, so 12.341 shows as 12.35% and
        // -1.231 shows as -1.24%. A value like 8.5 is padded to 8.50%.
        holder.tvSetText(R.id.tv_table1, bean.getLjsjjllAmt().setScale(2, BigDecimal.ROUND_UP) + "%");
        holder.tvSetText(R.id.tv_table2, bean.getJhxsjllAmt().setScale(2, BigDecimal.ROUND_UP) + "%");
        holder.tvSetText(R.id.tv_table3, bean.getXsjllzfAmt().setScale(2, BigDecimal.ROUND_UP) + "%");
    }

    /**
     * Clears and refills the rows, then notifies the view. An empty beans list leaves the table
     * with no rows.
     */
    public void setListAll(List<SaleInfo> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
