/*
 * Supplies the name column of the achievement table: each Achievement row shows only its
 * consultant name, while AchievementRightAdapter draws the 18 figure columns, and row colours
 * alternate by position in the same pattern as that adapter.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Achievement;

import java.util.List;

public class AchievementLeftAdapter extends BaseListAdapter<Achievement>{


    public AchievementLeftAdapter(Context mContext, List<Achievement> list) {
        super(mContext, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Achievement bean) {
        // Uses the same even-row tab colour and odd-row white as the right adapter, so a name row
        // lines up visually with its figures.
        if (position%2==0){
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1,bean.getConstName());
    }
}
