/*
 * Shows a selectable list of Condition values, with at most one entry picked at a time. Tapping a
 * row updates currentIndex and redraws the whole list. getView then paints the picked row gray_bg
 * and every other row white, and getCurrentCondition lets the caller read the pick.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.Condition;

import java.util.List;

/**
 * 条件筛选 列表
 */
public class ConditionsAdapter extends BaseListAdapter<Condition> {

    /**
     * Position of the selected row, or -1 when nothing is selected.
     */
    private int currentIndex = -1;

    public ConditionsAdapter(Context mContext, List<Condition> mList) {
        super(mContext, mList);
    }

    /**
     * Returns null when nothing is selected, so callers must check the result before using it.
     */
    public Condition getCurrentCondition(){
        return currentIndex == -1 ? null : mList.get(currentIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_condition;
    }

    @Override
    public void getView(final int position, ToolViewHolder holder, Condition bean) {

        holder.tvSetText(R.id.tv_conditionName, bean.getValue());

        // The listener is set again on each bind, so it captures this row's current position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再次点击已选中的条目则取消选中
                if (currentIndex == position) {
                    currentIndex = -1;
                } else {
                    currentIndex = position;
                }
                notifyDataSetChanged();
            }
        });
        if (currentIndex != -1 && currentIndex == position) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }


}
