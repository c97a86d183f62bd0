/*
 * Flat-list counterpart of the expandable sign adapter. It shows SignInfoProject rows after
 * setDayOrWeekList (type 1) or SignInfoProjectForMonth rows after setMonthList (type 2), using the
 * five-column item_table5 layout. Each setter swaps the list and the mode together and calls
 * notifyDataSetChanged, and getCount, getItem and getView all branch on type, so only the list
 * loaded last is visible.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jieduanbao.SignInfoProject;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueAdapter2 extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Both lists start empty, so getCount returns 0 until a setter supplies data.
	 */
	private List<SignInfoProject> signInfoList=new ArrayList<SignInfoProject>();
	private List<SignInfoProjectForMonth> signProjectList=new ArrayList<SignInfoProjectForMonth>();
	private int type=1;//1日签or周签 2月签

	public JdbQianyueAdapter2(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setDayOrWeekList(List<SignInfoProject> signInfoList) {
		this.signInfoList=signInfoList;
		this.type=1;
		notifyDataSetChanged();
	}

	public void setMonthList(List<SignInfoProjectForMonth> signProjectList) {
		this.signProjectList=signProjectList;
		this.type=2;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (type==1) {
			return signInfoList.size();
		}else {
			return signProjectList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (type==1) {
			return signInfoList.get(position);
		}else {
			return signProjectList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; no id is stored with the items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A recycled row carries its HolderView in its tag, so the cells are looked up only when a
		// row is first inflated.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = mInflater.inflate(R.layout.item_table5, null);
			holderView.tv_table1 = (TextView) convertView
					.findViewById(R.id.tv_table1);
			holderView.tv_table2 = (TextView) convertView
					.findViewById(R.id.tv_table2);
			holderView.tv_table3 = (TextView) convertView
					.findViewById(R.id.tv_table3);
			holderView.tv_table4 = (TextView) convertView
					.findViewById(R.id.tv_table4);
			holderView.tv_table5 = (TextView) convertView
					.findViewById(R.id.tv_table5);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Set on every bind because recycled rows keep their old colour; the striping is the
		// reverse of collapsed group rows in the expandable adapter, where even positions are
		// white.
		if (position % 2 == 0) { // 偶行变色
			convertView.setBackgroundColor(context.getResources().getColor(R.color.tabChangeColor));
		}else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Day/week rows fill tv_table2 to tv_table5 with SubscribeAmt, SignAmt, UntreadAmt and
		// SupplyAmt, in that order.
		if (type==1) {
			SignInfoProject signInfoProject=signInfoList.get(position);
			holderView.tv_table1.setText(signInfoProject.getItemName());
			holderView.tv_table2.setText(CommonUtils.dealMoney(signInfoProject.getSubscribeAmt()));
			holderView.tv_table3.setText(CommonUtils.dealMoney(signInfoProject.getSignAmt()));
			holderView.tv_table4.setText(CommonUtils.dealMoney(signInfoProject.getUntreadAmt()));
			holderView.tv_table5.setText(CommonUtils.dealMoney(signInfoProject.getSupplyAmt()));
		}else {
			// Month rows read getSignTotalAmt for the third column and truncate the rate at its
			// first dot, matching the month group rows of the expandable adapter. A null rate
			// would throw at indexOf.
			SignInfoProjectForMonth signInfoProjectForMonth=signProjectList.get(position);
			holderView.tv_table1.setText(signInfoProjectForMonth.getItemName());
			holderView.tv_table2.setText(CommonUtils.dealMoney(signInfoProjectForMonth.getQuotaAmt()));
			holderView.tv_table3.setText(CommonUtils.dealMoney(signInfoProjectForMonth.getSignTotalAmt()));
			String signRate=signInfoProjectForMonth.getSignRate();
			// Truncated at the first dot: "87.9" shows as "87%". A rate with no dot is
			// shown whole.
			int dotIndex=signRate.indexOf(".");
			holderView.tv_table4.setText((dotIndex>=0?signRate.substring(0, dotIndex):signRate)+"%");
			holderView.tv_table5.setText(CommonUtils.dealMoney(signInfoProjectForMonth.getSubscribeSum()));
		}
		return convertView;
	}

	/**
	 * Caches the five cells of item_table5 in a row's tag; the field names match the view ids.
	 */
	class HolderView {
		public TextView tv_table1;
		public TextView tv_table2;
		public TextView tv_table3;
		public TextView tv_table4;
		public TextView tv_table5;
	}
}
