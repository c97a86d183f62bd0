/*
 * Shows popup-menu strings one per row and hides the divider under the last row only.
 */
package com.lorderel.shimao.adapter;

import android.content.Context;
import android.view.View;

import com.lorderel.shimao.R;

import java.util.ArrayList;

public class MenuPopListAdapter extends BaseListAdapter<String>{
	
	public MenuPopListAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.menu_pop_item;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, String bean) {
		holder.tvSetText(R.id.tv_menu_name, bean);
		// Both branches set the divider's visibility, so a reused view that last showed the final
		// row gets its divider back.
		if(position == mList.size()-1){
			holder.getChildView(R.id.v_line).setVisibility(View.GONE);
		}else{
			holder.getChildView(R.id.v_line).setVisibility(View.VISIBLE);
		}
	}

}
