/*
 * Feeds an expandable two-level table where each group row is a SupplyArea from the constructor's
 * list and each child row is one entry of that area's getProjects() list. Counts, items and views
 * are all read straight from the same supplyAreaList, so the adapter sees changes to that list on
 * its next call. Group rows show name, amount, average price and area. Child rows show project,
 * date, type, amount and average price, and a column-title strip appears only on the first child
 * of each group. Both row kinds reuse recycled views through a holder stored in the view tag.
 */
package com.lorderel.shimao.adapter.gonghuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.gonghuo.SupplyArea;
import com.lorderel.shimao.model.gonghuo.SupplyProject;

import java.util.List;

public class GhDetailsAdapter extends BaseExpandableListAdapter {

	/**
	 * Single source for every count, item and row; the constructor keeps the caller's list
	 * reference rather than copying it.
	 */
	private List<SupplyArea> supplyAreaList;
	private LayoutInflater mInflater;
	private Context mContext;

	public GhDetailsAdapter(List<SupplyArea> groupList,Context context){
		this.supplyAreaList = groupList;
		mContext= context;
		mInflater=LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		return supplyAreaList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return supplyAreaList.get(groupPosition).getProjects().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return supplyAreaList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return supplyAreaList.get(groupPosition).getProjects().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so group 2 has id 2, and child ids restart at 0 in every group.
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// A new row is inflated and its four TextViews are looked up once; the holder saved as the
		// tag lets a recycled row skip findViewById.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_table4, null);
			holder.tvArea = (TextView)convertView.findViewById(R.id.tv_table1);
			holder.tvHuoZhi = (TextView)convertView.findViewById(R.id.tv_table2);
			holder.tvJunjai = (TextView)convertView.findViewById(R.id.tv_table3);
			holder.tvMianji = (TextView)convertView.findViewById(R.id.tv_table4);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		// The background is set on every bind because a recycled row keeps its old color: an
		// expanded group uses tabExpandedColor, and a collapsed one alternates, e.g. group 0
		// white, group 3 tabChangeColor.
		if (isExpanded) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabExpandedColor));
		}else {
			if (groupPosition%2==0){
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}else {
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
			}
		}

		SupplyArea info = supplyAreaList.get(groupPosition);


		holder.tvArea.setText(info.getItemName());
		holder.tvHuoZhi.setText(CommonUtils.dealMoney(info.getAmount()));
		holder.tvJunjai.setText(CommonUtils.dealMoney(info.getAvgPrice()));
		// Concatenating with an empty string turns the area value into its String form before it
		// is shown.
		holder.tvMianji.setText(info.getArea()+"");

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_gh_details_child, null);
			holder.tvProject = (TextView) convertView.findViewById(R.id.tv_ghDetailsProject);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_ghDetailsDate);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_ghDetailsType);
			holder.tvHuoZhi = (TextView) convertView.findViewById(R.id.tv_ghDetailsHuoZhi);
			holder.tvJunjia = (TextView) convertView.findViewById(R.id.tv_ghDetailsJunjia);
			holder.llTitle = (LinearLayout)convertView.findViewById(R.id.ll_ghDetailsChildTitle);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// Only the first child row shows the column titles
		if (childPosition==0){
			holder.llTitle.setVisibility(View.VISIBLE);
		}else {
			// Hiding explicitly matters because a recycled view may have been a first child
			// elsewhere and would still show its titles.
			holder.llTitle.setVisibility(View.GONE);
		}


		// Reads the same element getChild returns, cast to SupplyProject so its getters can be
		// called.
		SupplyProject info = (SupplyProject) supplyAreaList.get(groupPosition).getProjects().get(childPosition);
		holder.tvProject.setText(info.getItemName());
		holder.tvDate.setText(info.getDate());
		holder.tvType.setText(info.getType());
		holder.tvHuoZhi.setText(CommonUtils.dealMoney(info.getAmount()));
		holder.tvJunjia.setText(CommonUtils.dealMoney(info.getAvgPrice()));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows never report as selectable, so they act as display only.
		return false;
	}

	/**
	 * Holds the group-row TextViews in column order: name, amount, average price, area.
	 */
	class GroupHolder {
		public TextView tvArea;
		public TextView tvHuoZhi;
		public TextView tvJunjai;
		public TextView tvMianji;
	}

	/**
	 * Holds the child-row TextViews plus the title strip, whose visibility depends on
	 * childPosition.
	 */
	class ChildHolder {
		public TextView tvProject;
		public TextView tvDate;
		public TextView tvType;
		public TextView tvHuoZhi;
		public TextView tvJunjia;
		LinearLayout llTitle;

	}

}
