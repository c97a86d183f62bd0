/*
 * Backs an ExpandableListView of ProjectTypeDetailGroup groups: each group header shows its house
 * type, and its ProjectTypeDetail entries appear as four-column child rows (house number, area
 * section, count, rounded rate percent). Group and child views are recycled through holder objects
 * stored as the view tag, so getGroupView and getChildView inflate only when convertView is null.
 * Backgrounds alternate by position within each level, and a divider appears under the last child
 * of each group. Children are not selectable.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.jingpin.ProjectTypeDetail;
import com.ixvenor.EOP.report.shimao.model.jingpin.ProjectTypeDetailGroup;

import java.math.BigDecimal;
import java.util.List;

public class JingPinDetailsAdapter extends BaseExpandableListAdapter {
	private Context mContext;
    private LayoutInflater mInflater;
    private List<ProjectTypeDetailGroup> areaInfoList;
    
    /**
     * Caches the header TextView so a recycled group view needs no new findViewById.
     */
    class GroupHolder {
    	public TextView tv_houseType;
    }
    
    /**
     * Holds the four cells and the divider of a child row so they can be reused across recycled
     * views.
     */
    class ChildHolder {
    	public TextView tv1;
    	public TextView tv2;
    	public TextView tv3;
    	public TextView tv4;
		public View v_cutLine;
    }
    
    /**
     * Stores the caller's list itself; counts and rows are read from it on every call, so changes
     * to it appear once the list is refreshed.
     */
    public JingPinDetailsAdapter(List<ProjectTypeDetailGroup> areaInfoList,Context mContext){
    	this.areaInfoList = areaInfoList;
    	this.mContext = mContext;
    	mInflater = LayoutInflater.from(this.mContext);
    }

	@Override
	public int getGroupCount() {
		return areaInfoList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return areaInfoList.get(groupPosition).getProTypeList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return areaInfoList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return areaInfoList.get(groupPosition).getProTypeList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are group positions and child ids are child positions, so the same child id
		// occurs in every group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.group_jinpin_details, null);
            holder.tv_houseType = (TextView) convertView.findViewById(R.id.tv_houseType);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        
        // Groups are striped by their own index (even is tabChangeColor, odd is white), and the
        // colour is set again on each call because the view may be recycled.
        if(groupPosition%2 == 0){
        	convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
		
        ProjectTypeDetailGroup info = areaInfoList.get(groupPosition);
        holder.tv_houseType.setText(info.getHouseType());
        
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_table4_jp, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_table1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_table2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_table3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_table4);
            holder.v_cutLine =  convertView.findViewById(R.id.v_cutLine);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        
        // Striping restarts in every group because it uses childPosition, so the first child of
        // each group is always tabChangeColor.
        if(childPosition%2 == 0){
        	convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
        
        ProjectTypeDetail info = (ProjectTypeDetail) areaInfoList.get(groupPosition).getProTypeList().get(childPosition);
        holder.tv1.setText(info.getHouseNum());
        holder.tv2.setText(info.getAreaSection());
        holder.tv3.setText(info.getNum() + "");
        // The rate is rounded half-up to a whole number before the percent sign is added; for
        // example 12.5 shows as "13%" and 12.4 as "12%".
        holder.tv4.setText(info.getRate().setScale(0,BigDecimal.ROUND_HALF_UP).toString() + "%");
        
        // the divider is shown only under the last child of a group
        if(areaInfoList.get(groupPosition).getProTypeList().size() - 1 ==  childPosition){
        	holder.v_cutLine.setVisibility(View.VISIBLE);
        }else{
        	holder.v_cutLine.setVisibility(View.GONE);
        }
  
		return convertView;
	}

	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false marks child rows as not selectable.
		return false;
	}
	
}
