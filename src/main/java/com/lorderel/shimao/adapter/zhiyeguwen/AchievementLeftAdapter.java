/*
 * Draws the name column on the left of the performance table. Each Achievement row shows its
 * getConstName value on a background of tabChangeColor for even positions and white for odd ones.
 * Rows come only from the list passed to the constructor.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.Achievement;

import java.util.List;

/**
 * 绩效 表格 左侧 行人名
 */
public class AchievementLeftAdapter extends BaseListAdapter<Achievement> {

    public AchievementLeftAdapter(Context mContext, List<Achievement> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Achievement bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.tvSetText(R.id.tv_table1, bean.getConstName());
    }


}
