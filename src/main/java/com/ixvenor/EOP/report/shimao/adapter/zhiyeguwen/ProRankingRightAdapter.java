/*
 * Renders a twelve-column numeric row from a ProRanking on a background striped by position. Every
 * figure except the rate column is formatted with CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ProRanking;

import java.math.BigDecimal;
import java.util.List;

public class ProRankingRightAdapter extends BaseListAdapter<ProRanking> {

    public ProRankingRightAdapter(Context context, List<ProRanking> mList) {
        super(context, mList);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_12;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ProRanking bean) {
        // Uses the same even/odd rule as ProRankingLeftAdapter, so both colour a given position
        // the same when fed one list.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getYjAmt())));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getYjCount())));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getYjQuota())));
        // The rate is shown as a whole-number percent and skips dealMoney. intValue truncates
        // toward zero, so 87.9 appears as "87%".
        holder.tvSetText(R.id.tv_table4, new BigDecimal(bean.getYjRate()).intValue() + "%");
        // Columns 5 to 12 pair amount and count for the hg, qb, other and gdf categories, in the
        // order the tv_table ids run.
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getHgAmt())));
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getHgCount())));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(bean.getQbAmt())));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));
        holder.tvSetText(R.id.tv_table9, CommonUtils.dealMoney(new BigDecimal(bean.getOtherAmt())));
        holder.tvSetText(R.id.tv_table10, CommonUtils.dealMoney(new BigDecimal(bean.getOtherCount())));
        holder.tvSetText(R.id.tv_table11, CommonUtils.dealMoney(new BigDecimal(bean.getGdfAmt())));
        holder.tvSetText(R.id.tv_table12, CommonUtils.dealMoney(new BigDecimal(bean.getGdfCount())));
    }

}
