/*
 * Fills a table column with one consultant name per row and stripes the backgrounds by row index.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantRanking;

import java.util.List;

/**
 * 指业顾问排名
 */

public class ConsultantRankingLeftAdapter extends BaseListAdapter<ConsultantRanking> {

    public ConsultantRankingLeftAdapter(Context context, List<ConsultantRanking> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int i, ToolViewHolder hholder, ConsultantRanking bean) {
        // Even indexes get tabChangeColor and odd ones white, the same rule
        // ConsultantRankingRightAdapter uses. Both branches set the colour, so it depends only on
        // i.
        if (i%2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        hholder.tvSetText(R.id.tv_table1,bean.getConstName());
    }

}
