/*
 * Feeds an ExpandableListView with a two-level table: each RecvInfoArea in the list given to the
 * constructor is a group row, and the entries of its getProjectList are that group's child rows.
 * Both levels show a name and four figures. The type field, changed through setType, picks which
 * figures: 1 shows RecvAmt, CashAmt and MortgageAmt, and any other value shows ReceivedQuotaAmt,
 * RecvAmt and a percentage rate. UntreadAmt always fills the last column. The list is kept by
 * reference, so changes the caller makes to it appear after notifyDataSetChanged.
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
import com.lorderel.shimao.model.jieduanbao.RecvInfoArea;
import com.lorderel.shimao.model.jieduanbao.RecvInfoProject;

import java.util.List;

public class JdbHuikuanAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Stored as passed, not copied. A null list makes getGroupCount throw, and every area must
	 * return a non-null project list because getChildrenCount calls size on it; an empty project
	 * list gives a group with no children.
	 */
	private List<RecvInfoArea> recvInfoAreaList;
	/**
	 * Read on every bind, so it must hold the wanted mode before rows are drawn; only the value 1
	 * selects the amount columns.
	 */
	private int type = 1;

	public JdbHuikuanAdapter(List<RecvInfoArea> recvInfoAreaList,
			Context mContext) {
		super();
		this.recvInfoAreaList = recvInfoAreaList;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getGroupCount() {
		return recvInfoAreaList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return recvInfoAreaList.get(groupPosition).getProjectList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return recvInfoAreaList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return recvInfoAreaList.get(groupPosition).getProjectList()
				.get(childPosition);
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
		// A recycled row already carries its GroupHolder in its tag, so the five findViewById
		// lookups run only when a row is first inflated.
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
		// The background is set on every call because a recycled view keeps the colour of the row
		// it last showed. An expanded group takes tabExpandedColor whatever its position;
		// otherwise even positions are white and odd ones tabChangeColor, e.g. collapsed group 3
		// gets tabChangeColor.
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
		RecvInfoArea recvInfoArea = recvInfoAreaList.get(groupPosition);
		groupHolder.tvArea.setText(recvInfoArea.getAreaName());
		// Both branches fill tv_table2 to tv_table4 and tv_table5 is set afterwards, so a recycled
		// row never keeps text from the other mode. In mode 1, tv_table2 gets RecvAmt, tv_table3
		// CashAmt and tv_table4 MortgageAmt.
		if (type == 1) {
			groupHolder.tvAnjie.setText(CommonUtils.dealMoney(recvInfoArea.getMortgageAmt()));
			groupHolder.tvHuiKuan.setText(CommonUtils.dealMoney(recvInfoArea.getRecvAmt()));
			groupHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoArea.getCashAmt()));
		} else {
			// Removes a trailing ".0" before adding the percent sign, so "85.0" shows as "85%".
			groupHolder.tvAnjie.setText(recvInfoArea.getReceivedRate().replaceAll("\\.0$", "")+"%");
			groupHolder.tvHuiKuan.setText(CommonUtils.dealMoney(recvInfoArea.getReceivedQuotaAmt()));
			groupHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoArea.getRecvAmt()));
		}
		groupHolder.tvTuikuan.setText(CommonUtils.dealMoney(recvInfoArea.getUntreadAmt()));
		return convertView;
	}

	/**
	 * Only stores the mode and does not call notifyDataSetChanged, so rows already on screen keep
	 * their old columns until the list binds them again.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new ChildHolder();
			// Child rows use their own layout; its title row is hidden on every bind below,
			// leaving only the five value cells.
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
		childHolder.llTitle.setVisibility(View.GONE);
		RecvInfoProject recvInfoProject = (RecvInfoProject) recvInfoAreaList
				.get(groupPosition).getProjectList().get(childPosition);
		
		childHolder.tvProject.setText(recvInfoProject.getItemName());
		if (type == 1) {
			childHolder.tvAnjie.setText(CommonUtils.dealMoney(recvInfoProject.getMortgageAmt()));
			childHolder.tvHuikuan.setText(CommonUtils.dealMoney(recvInfoProject.getRecvAmt()));
			childHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoProject.getCashAmt()));
		} else {
			// The child rate is shown as the getter returns it with "%" appended, without the
			// trailing ".0" removal applied to group rows.
			childHolder.tvAnjie.setText(recvInfoProject.getReceivedRate()+"%");
			childHolder.tvHuikuan.setText(CommonUtils.dealMoney(recvInfoProject.getReceivedQuotaAmt()));
			childHolder.tvXianjin.setText(CommonUtils.dealMoney(recvInfoProject.getRecvAmt()));
		}
		childHolder.tvTuikuan.setText(CommonUtils.dealMoney(recvInfoProject.getUntreadAmt()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so tapping a project row does not fire a child click.
		return false;
	}

	/**
	 * Caches the five cells of item_table5, tv_table1 to tv_table5 in declaration order, in a
	 * group row's tag.
	 */
	class GroupHolder {
		public TextView tvArea;
		public TextView tvHuiKuan;
		public TextView tvXianjin;
		public TextView tvAnjie;
		public TextView tvTuikuan;
	}

	/**
	 * Caches the child row's five cells and its title layout in that row's tag, so the title can
	 * be hidden on each bind without a lookup.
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
