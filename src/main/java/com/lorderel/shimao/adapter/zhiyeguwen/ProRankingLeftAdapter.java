/*
 * Fills a table column with one project name per row and stripes the backgrounds by row index.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.ProRanking;

import java.util.List;

public class ProRankingLeftAdapter extends BaseListAdapter<ProRanking> {

    public ProRankingLeftAdapter(Context context, List<ProRanking> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int i, ToolViewHolder hholder, ProRanking bean) {
        // Even indexes get tabChangeColor and odd ones white, matching ProRankingRightAdapter.
        // Both branches set the colour, so it depends only on i.
        if (i %2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        hholder.tvSetText(R.id.tv_table1,bean.getProjectName());

    }


}
