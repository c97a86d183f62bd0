/*
 * Shows a list of conditions where at most one can be chosen at a time. A click on a row toggles
 * the index of the current choice and redraws every row, so the chosen row turns grey and the rest
 * turn white; getCurrentCondition reads that index back for the caller.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Condition;

import java.util.List;

public class ConditionsAdapter extends BaseListAdapter<Condition> {

    /**
     * Index into the list of the chosen condition; -1 means nothing is chosen.
     */
    private int currentIndex=-1;

    public ConditionsAdapter(Context mContext, List<Condition> list) {
        super(mContext, list);
    }

    /**
     * Returns null when nothing is chosen, otherwise the item at the stored index.
     */
    public Condition getCurrentCondition()
    {
        if (currentIndex==-1)
        {
            return null;
        }else {
            return mList.get(currentIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_condition;
    }

    @Override
    public void getView(final int position, ToolViewHolder holder, Condition bean) {
        holder.tvSetText(R.id.tv_conditionName,bean.getValue());
        // The listener is set again on each bind because row views are reused and each one must
        // capture the position it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Clicking the chosen row clears the choice, clicking any other row moves it
                    // there; the full redraw then repaints the old row white.
                    if(currentIndex==position){
                        currentIndex=-1;
                    }else{
                        currentIndex=position;
                    }
                notifyDataSetChanged();
            }
        });
        // The index is never -1 for a real position, so a row is grey only when its position
        // equals the chosen index.
        if (currentIndex!=-1&&(currentIndex==position))
        {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
        }else {

            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
    }


}
