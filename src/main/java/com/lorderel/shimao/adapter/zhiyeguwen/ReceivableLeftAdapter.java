/*
 * Fills a table column with the consultant name of each ReceivableInfo row and stripes the
 * backgrounds by row index.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.ReceivableInfo;

import java.util.List;

public class ReceivableLeftAdapter extends BaseListAdapter<ReceivableInfo> {
    private boolean isYear = false;

    public ReceivableLeftAdapter(Context context, List<ReceivableInfo> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int i, ToolViewHolder hholder, ReceivableInfo bean) {
        // Even indexes get tabChangeColor and odd ones white. This is the same rule
        // ReceivableRightAdapter applies in onBindViewHolder, so both columns stripe alike for a
        // given index.
        if (i%2 == 0){
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
            hholder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        hholder.tvSetText(R.id.tv_table1,bean.getConstName());
    }

}
