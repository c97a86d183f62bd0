/*
 * Builds a two-level list for an Android ExpandableListView: areas are the groups and their
 * projects are the children, and each row shows one text cell from item_table_jdbfs_1. The group
 * methods index the area list held by the adapter, and the child methods then index that area's
 * project list. Group rows get their background recomputed on every bind, to show whether the
 * group is expanded and to stripe alternate rows.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueFsLeftAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The constructor replaces this empty default with the caller's list by reference, so later
	 * changes to that list appear on the next refresh.
	 */
	private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<SignInfoAreaForMonth>();//区域列表
	public JdbQianyueFsLeftAdapter(Context mContext, List<SignInfoAreaForMonth> signInfoAreaForMonth) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.signInfoAreaForMonth = signInfoAreaForMonth;
	}
	
	@Override
	public int getGroupCount() {
		return signInfoAreaForMonth.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads each area's project list directly, with no null check; an area with an empty list
		// shows no children.
		return signInfoAreaForMonth.get(groupPosition).getSignProjectList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return signInfoAreaForMonth.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes every project row non-selectable.
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		// Only a newly inflated row looks up its TextView; a recycled row gets the cached view
		// back from its GroupHolder tag.
		if(convertView ==null){
			holder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_table_jdbfs_1, null);
			holder.tvArea = (TextView)convertView.findViewById(R.id.tv_jdbFs_table1);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder)convertView.getTag();
		}
		
		// The background must be reset on every bind because a recycled row keeps its last color.
		// Expansion takes priority; otherwise collapsed group 4 gives 4 % 2 = 0 and white, and
		// group 3 gives tabChangeColor.
		if (isExpanded) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabExpandedColor));
		} else {
			if (groupPosition % 2 == 0) {
				convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
			}
		}
		
		SignInfoAreaForMonth bean = signInfoAreaForMonth.get(groupPosition);
		holder.tvArea.setText(bean.getAreaName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder ;
		
		if(convertView == null){
			holder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_table_jdbfs_1, null);
			holder.tvProject = (TextView)convertView.findViewById(R.id.tv_jdbFs_table1);
			// Every child row uses tabChildColor, so the color is set once at inflation and not on
			// each bind.
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChildColor));
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder)convertView.getTag();
		}
		SignInfoProjectForMonth bean = signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
		holder.tvProject.setText(bean.getItemName());
		return convertView;
	}
	
	class GroupHolder{
		public TextView  tvArea;
	}
	
	class ChildHolder{
		public TextView tvProject;
	}

}
