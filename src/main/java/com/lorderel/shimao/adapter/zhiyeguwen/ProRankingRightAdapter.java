/*
 * Fills the twelve numeric columns of the project ranking table from one ProRanking per row.
 * Backgrounds are striped with the same even/odd rule as ProRankingLeftAdapter. Every figure
 * except the rate is turned into a BigDecimal and formatted by CommonUtils.dealMoney.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.ProRanking;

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
    public void getView(int i, ToolViewHolder hholder, ProRanking bean) {
        // Both branches set the colour, so the stripe depends only on i.
        if (i %2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Column order is yj amount, count, quota and rate, then amount and count for hg, qb,
        // other and gdf. The layout's tv_table ids must follow that same order.
        hholder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(new BigDecimal(bean.getYjAmt())));
        hholder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(new BigDecimal(bean.getYjCount())));
        hholder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getYjQuota())));
        // The rate skips dealMoney: intValue truncates it and a percent sign is appended, so 85.7
        // shows as 85%.
        hholder.tvSetText(R.id.tv_table4, new BigDecimal(bean.getYjRate()).intValue() + "%");
        hholder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(new BigDecimal(bean.getHgAmt())));
        hholder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(new BigDecimal(bean.getHgCount())));
        hholder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(new BigDecimal(bean.getQbAmt())));
        hholder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));
        hholder.tvSetText(R.id.tv_table9, CommonUtils.dealMoney(new BigDecimal(bean.getOtherAmt())));
        hholder.tvSetText(R.id.tv_table10, CommonUtils.dealMoney(new BigDecimal(bean.getOtherCount())));
        hholder.tvSetText(R.id.tv_table11, CommonUtils.dealMoney(new BigDecimal(bean.getGdfAmt())));
        hholder.tvSetText(R.id.tv_table12, CommonUtils.dealMoney(new BigDecimal(bean.getGdfCount())));
    }

}
