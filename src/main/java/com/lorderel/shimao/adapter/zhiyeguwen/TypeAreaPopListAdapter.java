/*
 * Lists area names in a popup menu and draws a divider under every row but the last.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.zhiyeguwen.Area;

import java.util.List;

public class TypeAreaPopListAdapter extends BaseListAdapter<Area> {

    public TypeAreaPopListAdapter(Context context, List<Area> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popup_jingpin_type;
    }

    @Override
    public void getView(int i, ToolViewHolder viewHolder, Area bean) {

        viewHolder.tvSetText(R.id.tv_menu_name,bean.getAreaName());

        // Both branches set the visibility, so a reused row view never keeps the other state. With
        // a list of 4 areas, only i = 3 hides v_line.
        if (i == mList.size() - 1) {
            viewHolder.getChildView(R.id.v_line).setVisibility(View.GONE);
        } else {
            viewHolder.getChildView(R.id.v_line).setVisibility(View.VISIBLE);
        }
    }
}
