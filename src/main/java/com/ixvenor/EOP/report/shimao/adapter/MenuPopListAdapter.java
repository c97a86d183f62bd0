/*
 * Binds strings to popup menu rows, with a divider under every row except the last.
 */
package com.ixvenor.EOP.report.shimao.adapter;

import android.content.Context;
import android.view.View;

import com.ixvenor.EOP.Test.R;

import java.util.ArrayList;

public class MenuPopListAdapter extends BaseListAdapter<String> {

    public MenuPopListAdapter(Context context, ArrayList<String> mList) {
        super(context, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_pop_item;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, String bean) {
        holder.tvSetText(R.id.tv_menu_name, bean);
        // Visibility is set in both branches so each binding fixes the divider state whatever the
        // view showed before; with three items, only position 2 hides its line.
        if (position == mList.size() - 1) {
            holder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.GONE);
        } else {
            holder.getChildView(com.briroza.platform.im.R.id.v_line).setVisibility(View.VISIBLE);
        }
    }
}
