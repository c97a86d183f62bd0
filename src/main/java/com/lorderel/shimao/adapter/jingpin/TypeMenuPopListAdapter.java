/*
 * Fills the property-type popup menu: each PropertyType shows its type name, with a divider line
 * separating it from the next item.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.PropertyType;

import java.util.List;

public class TypeMenuPopListAdapter extends BaseListAdapter<PropertyType> {
	public TypeMenuPopListAdapter(Context context, List<PropertyType> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_popup_jingpin_type;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, PropertyType bean) {
        holder.tvSetText(R.id.tv_menu_name, bean.getTypeName());
        // Only the last item hides its divider; with 4 types, position 3 is set to GONE. The
        // VISIBLE branch restores the line on a row rebound at another position.
        if(position==mList.size()-1){
        	  holder.getChildView(R.id.v_line).setVisibility(View.GONE);
        }else{
        	holder.getChildView(R.id.v_line).setVisibility(View.VISIBLE);
        }
        
	}
}
