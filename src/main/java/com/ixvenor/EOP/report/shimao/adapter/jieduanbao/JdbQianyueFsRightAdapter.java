/*
 * Fills the numeric columns for the same area and project hierarchy that JdbQianyueFsLeftAdapter
 * walks. Each area group, and each of its projects, becomes one item_table_jdbfs_right_1 row of
 * eighteen TextViews. Groups are counted from the area list and children from each area's project
 * list, the same indexing the left adapter uses, so both produce rows in the same order for a
 * given list. Money columns go through CommonUtils.dealMoney, and the two rate columns show the
 * raw value followed by a percent sign. Group rows are restyled on each bind; child rows keep one
 * fixed background.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueFsRightAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's list by reference once construction finishes; every count and lookup
	 * below reads it at call time.
	 */
	private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<SignInfoAreaForMonth>();//区域列表
	public JdbQianyueFsRightAdapter(Context mContext, List<SignInfoAreaForMonth> signInfoAreaForMonth) {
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
		// Assumes each area's project list is non-null; an empty list gives an area with no child
		// rows.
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
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		// The eighteen findViewById lookups run only when a row is inflated, and the results stay
		// in the holder, so a recycled row only needs its text rebound.
		if(convertView ==null){
			holder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_table_jdbfs_right_1, null);
			
			holder.tv_jdbFs_table1 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table1);
			holder.tv_jdbFs_table2 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table2);
			holder.tv_jdbFs_table3 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table3);
			holder.tv_jdbFs_table4 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table4);
			holder.tv_jdbFs_table5 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table5);
			holder.tv_jdbFs_table6 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table6);
			holder.tv_jdbFs_table7 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table7);
			holder.tv_jdbFs_table8 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table8);
			holder.tv_jdbFs_table9 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table9);
			holder.tv_jdbFs_table10 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table10);
			holder.tv_jdbFs_table11 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table11);
			holder.tv_jdbFs_table12 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table12);
			holder.tv_jdbFs_table13 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table13);
			holder.tv_jdbFs_table14 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table14);
			holder.tv_jdbFs_table15 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table15);
			holder.tv_jdbFs_table16 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table16);
			holder.tv_jdbFs_table17 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table17);
			holder.tv_jdbFs_table18 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table18);
			
			// The holder is stored as the view tag so that the recycled branch can cast it back.
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder)convertView.getTag();
		}
		
		// The color is recomputed because a reused row may still show another group's color. An
		// expanded group always gets tabExpandedColor; a collapsed group 2 gets white, and a
		// collapsed group 5 gets tabChangeColor.
		if (isExpanded) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabExpandedColor));
		} else {
			if (groupPosition % 2 == 0) {
				convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
			}
		}
		
		// Columns follow the layout order, not the getter numbering: table7, table8 and table9
		// show the sign2, sign3 and sign1 amounts in that order.
		SignInfoAreaForMonth bean = signInfoAreaForMonth.get(groupPosition);
		// Columns 1 to 5, and every other money column, pass through CommonUtils.dealMoney before
		// display.
		holder.tv_jdbFs_table1.setText(CommonUtils.dealMoney(bean.getQuotaAmt()));
		holder.tv_jdbFs_table2.setText(CommonUtils.dealMoney(bean.getHgAmt()));
		holder.tv_jdbFs_table3.setText(CommonUtils.dealMoney(bean.getQbAmt()));
		holder.tv_jdbFs_table4.setText(CommonUtils.dealMoney(bean.getQtAmt()));
		holder.tv_jdbFs_table5.setText(CommonUtils.dealMoney(bean.getSignTotalAmt()));
		// The rate is concatenated as-is with a percent sign, with no dealMoney formatting, so a
		// value of 12.5 shows as 12.5%.
		holder.tv_jdbFs_table6.setText(bean.getSignRate()+"%");
		holder.tv_jdbFs_table7.setText(CommonUtils.dealMoney(bean.getSign2Amt()));
		holder.tv_jdbFs_table8.setText(CommonUtils.dealMoney(bean.getSign3Amt()));
		holder.tv_jdbFs_table9.setText(CommonUtils.dealMoney(bean.getSign1Amt()));
		holder.tv_jdbFs_table10.setText(CommonUtils.dealMoney(bean.getSubscribe1Amt()));
		holder.tv_jdbFs_table11.setText(CommonUtils.dealMoney(bean.getSubscribe2Amt()));
		holder.tv_jdbFs_table12.setText(CommonUtils.dealMoney(bean.getSubscribeSum()));
		holder.tv_jdbFs_table13.setText(CommonUtils.dealMoney(bean.getStockAmt()));
		holder.tv_jdbFs_table14.setText(CommonUtils.dealMoney(bean.getSupplyAmt()));
		holder.tv_jdbFs_table15.setText(CommonUtils.dealMoney(bean.getUntread1Amt()));
		holder.tv_jdbFs_table16.setText(CommonUtils.dealMoney(bean.getUntread2Amt()));
		// The second rate column is built the same way as table6: the raw value plus a percent
		// sign.
		holder.tv_jdbFs_table17.setText(bean.getUntreadRate()+"%");
		holder.tv_jdbFs_table18.setText(CommonUtils.dealMoney(bean.getRgwzqAmt()));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder ;
		
		if(convertView == null){
			holder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_table_jdbfs_right_1, null);
			// All child rows share tabChildColor, so it is applied only when the row is inflated;
			// the eighteen lookups are then cached in the ChildHolder.
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChildColor));
			holder.tv_jdbFs_table1 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table1);
			holder.tv_jdbFs_table2 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table2);
			holder.tv_jdbFs_table3 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table3);
			holder.tv_jdbFs_table4 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table4);
			holder.tv_jdbFs_table5 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table5);
			holder.tv_jdbFs_table6 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table6);
			holder.tv_jdbFs_table7 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table7);
			holder.tv_jdbFs_table8 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table8);
			holder.tv_jdbFs_table9 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table9);
			holder.tv_jdbFs_table10 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table10);
			holder.tv_jdbFs_table11 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table11);
			holder.tv_jdbFs_table12 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table12);
			holder.tv_jdbFs_table13 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table13);
			holder.tv_jdbFs_table14 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table14);
			holder.tv_jdbFs_table15 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table15);
			holder.tv_jdbFs_table16 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table16);
			holder.tv_jdbFs_table17 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table17);
			holder.tv_jdbFs_table18 = (TextView)convertView.findViewById(R.id.tv_jdbFs_table18);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder)convertView.getTag();
		}
		// The child row fills the same eighteen columns from the project bean, in the same order
		// as the group row, so an area's figures and its projects' figures sit in matching
		// columns.
		SignInfoProjectForMonth bean = signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
		// The money columns use the same dealMoney formatting as the group row.
		holder.tv_jdbFs_table1.setText(CommonUtils.dealMoney(bean.getQuotaAmt()));
		holder.tv_jdbFs_table2.setText(CommonUtils.dealMoney(bean.getHgAmt()));
		holder.tv_jdbFs_table3.setText(CommonUtils.dealMoney(bean.getQbAmt()));
		holder.tv_jdbFs_table4.setText(CommonUtils.dealMoney(bean.getQtAmt()));
		holder.tv_jdbFs_table5.setText(CommonUtils.dealMoney(bean.getSignTotalAmt()));
		holder.tv_jdbFs_table6.setText(bean.getSignRate()+"%");
		holder.tv_jdbFs_table7.setText(CommonUtils.dealMoney(bean.getSign2Amt()));
		holder.tv_jdbFs_table8.setText(CommonUtils.dealMoney(bean.getSign3Amt()));
		holder.tv_jdbFs_table9.setText(CommonUtils.dealMoney(bean.getSign1Amt()));
		holder.tv_jdbFs_table10.setText(CommonUtils.dealMoney(bean.getSubscribe1Amt()));
		holder.tv_jdbFs_table11.setText(CommonUtils.dealMoney(bean.getSubscribe2Amt()));
		holder.tv_jdbFs_table12.setText(CommonUtils.dealMoney(bean.getSubscribeSum()));
		holder.tv_jdbFs_table13.setText(CommonUtils.dealMoney(bean.getStockAmt()));
		holder.tv_jdbFs_table14.setText(CommonUtils.dealMoney(bean.getSupplyAmt()));
		holder.tv_jdbFs_table15.setText(CommonUtils.dealMoney(bean.getUntread1Amt()));
		holder.tv_jdbFs_table16.setText(CommonUtils.dealMoney(bean.getUntread2Amt()));
		// The rate column again gets only a percent sign appended, exactly as in the group row.
		holder.tv_jdbFs_table17.setText(bean.getUntreadRate()+"%");
		holder.tv_jdbFs_table18.setText(CommonUtils.dealMoney(bean.getRgwzqAmt()));
		return convertView;
	}
	
	/**
	 * Field N caches the TextView with id tv_jdbFs_tableN from the right-hand row layout;
	 * getGroupView reads it back from the row's tag.
	 */
	class GroupHolder{
		public TextView tv_jdbFs_table1;
		public TextView tv_jdbFs_table2;
		public TextView tv_jdbFs_table3;
		public TextView tv_jdbFs_table4;
		public TextView tv_jdbFs_table5;
		public TextView tv_jdbFs_table6;
		public TextView tv_jdbFs_table7;
		public TextView tv_jdbFs_table8;
		public TextView tv_jdbFs_table9;
		public TextView tv_jdbFs_table10;
		public TextView tv_jdbFs_table11;
		public TextView tv_jdbFs_table12;
		public TextView tv_jdbFs_table13;
		public TextView tv_jdbFs_table14;
		public TextView tv_jdbFs_table15;
		public TextView tv_jdbFs_table16;
		public TextView tv_jdbFs_table17;
		public TextView tv_jdbFs_table18;
	}
	
	/**
	 * Matches GroupHolder field for field; it is the tag type that getChildView stores and casts
	 * back.
	 */
	class ChildHolder{
		public TextView tv_jdbFs_table1;
		public TextView tv_jdbFs_table2;
		public TextView tv_jdbFs_table3;
		public TextView tv_jdbFs_table4;
		public TextView tv_jdbFs_table5;
		public TextView tv_jdbFs_table6;
		public TextView tv_jdbFs_table7;
		public TextView tv_jdbFs_table8;
		public TextView tv_jdbFs_table9;
		public TextView tv_jdbFs_table10;
		public TextView tv_jdbFs_table11;
		public TextView tv_jdbFs_table12;
		public TextView tv_jdbFs_table13;
		public TextView tv_jdbFs_table14;
		public TextView tv_jdbFs_table15;
		public TextView tv_jdbFs_table16;
		public TextView tv_jdbFs_table17;
		public TextView tv_jdbFs_table18;
	}

}
