/*
 * Fills the numeric columns of the consultant ranking table, showing eight figures of one
 * ConsultantRanking per row. Each figure is turned into a BigDecimal and formatted by
 * CommonUtils.dealMoney. Rows are striped with the same even/odd rule as
 * ConsultantRankingLeftAdapter, so a given index gets the same colour in both columns.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantRanking;

import java.math.BigDecimal;
import java.util.List;

/**
 * 指业顾问排名
 */

public class ConsultantRankingRightAdapter extends BaseListAdapter<ConsultantRanking> {

    public ConsultantRankingRightAdapter(Context context, List<ConsultantRanking> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_zygw_8;
    }

    @Override
    public void getView(int i, ToolViewHolder hholder, ConsultantRanking bean) {

        // Both branches set the colour, so the stripe depends only on i and not on the row view's
        // earlier use.
        if (i%2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // tv_table1 to tv_table8 take amount then count for sale, sign, qb and gdf in turn, so the
        // layout's columns must follow that order. A getter returning text that is not a number
        // makes the BigDecimal constructor throw NumberFormatException.
        hholder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getSaleAmt())));
        hholder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getSaleCount())));
        hholder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getSignAmt())));
        hholder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(new BigDecimal(bean.getSignCount())));
        hholder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getQbAmt())));
        hholder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));
        hholder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(bean.getGdfAmt())));
        hholder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getGdfCount())));
    }

}
