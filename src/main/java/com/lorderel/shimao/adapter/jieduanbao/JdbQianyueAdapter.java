/*
 * Feeds an ExpandableListView from one of two area lists. setDayOrWeekList loads SignInfoArea
 * groups with SignInfoProject children and sets type to 1, while setMonthList loads
 * SignInfoAreaForMonth groups with SignInfoProjectForMonth children and sets type to 2. Every
 * count, lookup and bind method checks type first, so only the list loaded last is shown; the
 * other list stays in memory unused until its setter is called again. Group rows use item_table5
 * and child rows item_jdb_hk_child with its title row hidden, and both show a name and four
 * figures.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jieduanbao.SignInfoArea;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.model.jieduanbao.SignInfoProject;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Both lists start empty, so before any setter runs the adapter reports zero groups instead of
	 * failing.
	 */
	private List<SignInfoArea> recvInfoAreaList = new ArrayList<SignInfoArea>();
	private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<SignInfoAreaForMonth>();

	private int type = 1;// 1日报or周报 2月报

	public JdbQianyueAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Swaps the list and the mode in one call and then notifies the view, so the view re-queries
	 * counts only after the list and the type that reads it have changed together.
	 */
	public void setDayOrWeekList(List<SignInfoArea> recvInfoAreaList) {
		this.recvInfoAreaList = recvInfoAreaList;
		this.type = 1;
		notifyDataSetChanged();
	}

	public void setMonthList(List<SignInfoAreaForMonth> signInfoAreaForMonth) {
		this.signInfoAreaForMonth = signInfoAreaForMonth;
		this.type = 2;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// Only 1 selects the day/week list; any other value falls through to the month list, here
		// and in every branch below.
		if (type == 1) {
			return recvInfoAreaList.size();
		} else {
			return signInfoAreaForMonth.size();
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (type == 1) {
			// Each day/week group must return a non-null project list; an empty list gives a group
			// with no children.
			return recvInfoAreaList.get(groupPosition).getProjectList().size();
		} else {
			return signInfoAreaForMonth.get(groupPosition).getSignProjectList()
					.size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (type == 1) {
			return recvInfoAreaList.get(groupPosition);
		} else {
			return signInfoAreaForMonth.get(groupPosition);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (type == 1) {
			return recvInfoAreaList.get(groupPosition).getProjectList()
					.get(childPosition);
		} else {
			return signInfoAreaForMonth.get(groupPosition)
					.getSignProjectList().get(childPosition);
		}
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_table5, null);
			groupHolder.tvArea = (TextView) convertView
					.findViewById(R.id.tv_table1);
			groupHolder.tvHuiKuan = (TextView) convertView
					.findViewById(R.id.tv_table2);
			groupHolder.tvXianjin = (TextView) convertView
					.findViewById(R.id.tv_table3);
			groupHolder.tvAnjie = (TextView) convertView
					.findViewById(R.id.tv_table4);
			groupHolder.tvTuikuan = (TextView) convertView
					.findViewById(R.id.tv_table5);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// The colour is set on every bind because recycled views keep their old colour; expanded
		// groups take tabExpandedColor, and collapsed ones alternate white on even positions and
		// tabChangeColor on odd ones.
		if (isExpanded) {
			convertView.setBackgroundColor(mContext.getResources().getColor(
					R.color.tabExpandedColor));
		} else {
			if (groupPosition % 2 == 0) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.tabChangeColor));
			}
		}
		// Day/week groups fill tv_table2 to tv_table5 with SubscribeAmt, SignAmt, UntreadAmt and
		// SupplyAmt, in that order.
		if (type == 1) {
			SignInfoArea recvInfoArea = recvInfoAreaList.get(groupPosition);
			groupHolder.tvArea.setText(recvInfoArea.getItemName());
			groupHolder.tvHuiKuan.setText(CommonUtils.dealMoney(recvInfoArea.getSubscribeAmt()));
			groupHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoArea.getSignAmt()));
			groupHolder.tvAnjie.setText(CommonUtils.dealMoney(recvInfoArea.getUntreadAmt()));
			groupHolder.tvTuikuan.setText(CommonUtils.dealMoney(recvInfoArea.getSupplyAmt()));
		} else {
			// Month groups fill tv_table2 with QuotaAmt, tv_table3 with SignTotalAmt, tv_table4
			// with the truncated rate and tv_table5 with SubscribeSum. A null rate would throw at
			// indexOf.
			SignInfoAreaForMonth signInfoMonth = signInfoAreaForMonth
					.get(groupPosition);
			groupHolder.tvArea.setText(signInfoMonth.getAreaName());
			groupHolder.tvHuiKuan.setText(CommonUtils.dealMoney(signInfoMonth.getQuotaAmt()));
			groupHolder.tvXianjin
					.setText(CommonUtils.dealMoney(signInfoMonth.getSignTotalAmt()));
			// Keeps only the digits before the first dot, truncating rather than rounding: "93.7"
			// shows as "93%". A rate without a dot is shown whole.
			String signRate = signInfoMonth.getSignRate();
			int dotIndex = signRate.indexOf(".");
			groupHolder.tvAnjie.setText((dotIndex < 0 ? signRate : signRate.substring(0,
					dotIndex))
					+ "%");
			groupHolder.tvTuikuan.setText(CommonUtils.dealMoney(signInfoMonth.getSubscribeSum()));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_jdb_hk_child, null);
			childHolder.tvProject = (TextView) convertView
					.findViewById(R.id.tv_ghDetailsProject);
			childHolder.tvHuikuan = (TextView) convertView
					.findViewById(R.id.tv_ghDetailsDate);
			childHolder.tvXianjin = (TextView) convertView
					.findViewById(R.id.tv_ghDetailsType);
			childHolder.tvAnjie = (TextView) convertView
					.findViewById(R.id.tv_ghDetailsHuoZhi);
			childHolder.tvTuikuan = (TextView) convertView
					.findViewById(R.id.tv_ghDetailsJunjia);
			childHolder.llTitle = (LinearLayout) convertView
					.findViewById(R.id.ll_ghDetailsChildTitle);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Hidden on every bind, because a recycled child view could otherwise keep an earlier
		// visibility.
		childHolder.llTitle.setVisibility(View.GONE);
		if (type == 1) {
			SignInfoProject recvInfoProject = (SignInfoProject) recvInfoAreaList
					.get(groupPosition).getProjectList().get(childPosition);
			childHolder.tvProject.setText(recvInfoProject.getItemName());
			childHolder.tvHuikuan.setText(CommonUtils.dealMoney(recvInfoProject.getSubscribeAmt()));
			childHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoProject.getSignAmt()));
			childHolder.tvAnjie.setText(CommonUtils.dealMoney(recvInfoProject.getUntreadAmt()));
			childHolder.tvTuikuan.setText(CommonUtils.dealMoney(recvInfoProject.getSupplyAmt()));

		} else {
			// Month children read getSignSum for the third column, where month groups read
			// getSignTotalAmt. They show the rate as returned with "%" appended and no truncation,
			// so "93.7" shows as "93.7%".
			SignInfoProjectForMonth signInfoProjectForMonth = signInfoAreaForMonth
					.get(groupPosition).getSignProjectList().get(childPosition);
			childHolder.tvProject.setText(signInfoProjectForMonth.getItemName());
			childHolder.tvHuikuan
					.setText(CommonUtils.dealMoney(signInfoProjectForMonth.getQuotaAmt()));
			childHolder.tvXianjin.setText(CommonUtils.dealMoney(signInfoProjectForMonth
					.getSignSum()));
			childHolder.tvAnjie.setText(signInfoProjectForMonth.getSignRate()
					+ "%");
			childHolder.tvTuikuan.setText(CommonUtils.dealMoney(signInfoProjectForMonth
					.getSubscribeSum()));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected in either mode.
		return false;
	}

	/**
	 * Caches the five item_table5 cells, tv_table1 to tv_table5 in declaration order, in a group
	 * row's tag.
	 */
	class GroupHolder {
		public TextView tvArea;
		public TextView tvHuiKuan;
		public TextView tvXianjin;
		public TextView tvAnjie;
		public TextView tvTuikuan;
	}

	/**
	 * Caches the child row's five cells and its title layout, so getChildView can hide the title
	 * without a lookup.
	 */
	class ChildHolder {
		public TextView tvProject;
		public TextView tvHuikuan;
		public TextView tvXianjin;
		public TextView tvAnjie;
		public TextView tvTuikuan;
		LinearLayout llTitle;
	}

}
