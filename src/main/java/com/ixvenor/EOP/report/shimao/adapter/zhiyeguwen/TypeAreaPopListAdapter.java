/*
 * Lists Area names as rows of a popup menu and hides the divider under the last row.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Area;

import java.util.List;

public class TypeAreaPopListAdapter extends BaseListAdapter<Area> {
    public TypeAreaPopListAdapter(Context context, List<Area> houseTypes) {
        super(context, houseTypes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popup_jingpin_type;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Area houseType) {
        holder.tvSetText(R.id.tv_menu_name, houseType.getAreaName());
        // Only the last position hides v_line, and the else branch restores it, so the divider
        // state never depends on what the view showed before. With a one-item list, that single
        // row has no divider.
        if (position == mList.size() - 1) {
            holder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.GONE);
        } else {
            holder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.VISIBLE);
        }
    }
}
