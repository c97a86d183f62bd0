/*
 * Fills a table column with the consultant name of each SubsUnSign row and stripes the backgrounds
 * by row index.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.SubsUnSign;

import java.util.List;

public class UnSignLeftAdapter extends BaseListAdapter<SubsUnSign> {

    public UnSignLeftAdapter(Context context, List<SubsUnSign> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int i, ToolViewHolder hholder, SubsUnSign bean) {
        // Even indexes get tabChangeColor and odd ones white. Both branches set the colour, so it
        // depends only on i and not on an earlier use of the row view.
        if (i%2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        hholder.tvSetText(R.id.tv_table1,bean.getConstName());
    }



}
