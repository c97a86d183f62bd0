/*
 * Binds one CompetProPrice per row as a section titled with its type name, which shows its
 * TypeDetail list either as a chart or as a split two-column table. Each row gets a left and a
 * right nested list adapter, cached by position, plus a toggle icon that flips the bean's
 * isShowTable flag and refreshes the whole list to swap the two views. Tapping a chart item or a
 * row in either table list opens JingpinDetailsActivity with that TypeDetail's competitor product
 * code.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.activity.jingpin.JingpinDetailsActivity;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetProPrice;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetail;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.jingpin.MultiChartViewGroupVpanal;
import com.ixvenor.EOP.report.shimao.widget.view.jingpin.MultiChartVpanal;

import java.util.HashMap;
import java.util.List;

public class VpDetailsAdapter extends BaseListAdapter<CompetProPrice>{
	
	/**
	 * Both caches are keyed by row position: the first bind at a position creates the adapters
	 * from that bean's type list, and later binds reuse them, so both nested lists stay on the
	 * same data.
	 */
	private HashMap<Integer,VpDetailsLeftAdapter> listLeftAdapter = new HashMap<Integer,VpDetailsLeftAdapter>();
	private HashMap<Integer,VpDetailsRightAdapter> listRightAdapter = new HashMap<Integer,VpDetailsRightAdapter>();
	
	/**
	 * Each drawable is loaded once with its bounds set to its minimum size, because
	 * setCompoundDrawables draws nothing for a drawable without bounds.
	 */
	private Drawable zhuZhaiDrawable;
	private Drawable bieshuDrawable;
	
	public VpDetailsAdapter(Context context, List<CompetProPrice> list) {
		super(context, list);
		zhuZhaiDrawable = context.getResources().getDrawable(R.drawable.icon_zhuzhai);
		zhuZhaiDrawable.setBounds(0, 0,zhuZhaiDrawable.getMinimumWidth(),zhuZhaiDrawable.getMinimumHeight());
		bieshuDrawable = context.getResources().getDrawable(R.drawable.icon_bieshu);
		bieshuDrawable.setBounds(0, 0,bieshuDrawable.getMinimumWidth(),bieshuDrawable.getMinimumHeight());
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_vp_anal_details;
	}


	@Override
	public void getView(int i, ToolViewHolder TViewHolder, final CompetProPrice bean) {
 	if(i%2 == 0){
		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
	}else{
		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
	}
	
	final LinearLayout llChar = (LinearLayout) TViewHolder.getChildView(R.id.ll_vpAnalChart);
	final LinearLayout llTable = (LinearLayout) TViewHolder.getChildView(R.id.ll_vpAnalTable);
	final ImageView ivTableChange = (ImageView) TViewHolder.getChildView(R.id.iv_vpTable);
	MultiChartViewGroupVpanal chart = (MultiChartViewGroupVpanal) TViewHolder.getChildView(R.id.mulChartGroup_vpAnal);
	NoScrollListView lvLeft =  (NoScrollListView) TViewHolder.getChildView(R.id.lv_vp_anal_detailsL);
	NoScrollListView lvRight =  (NoScrollListView) TViewHolder.getChildView(R.id.lv_vp_anal_detailsR);
	TextView tv_typeName = (TextView) TViewHolder.getChildView(R.id.tv_typeName);
	// The title is a fixed prefix plus the type name; the icon check below compares the name with
	// one exact literal, and any other value, including null, falls back to zhuZhaiDrawable.
	tv_typeName.setText("量价信息-" + bean.getTypeName());
	if("别墅".equals(bean.getTypeName())){
		tv_typeName.setCompoundDrawables(bieshuDrawable, null, null, null);
	}else{
		tv_typeName.setCompoundDrawables(zhuZhaiDrawable, null, null, null);
	}
	
	// adapters are cached per row position
	VpDetailsLeftAdapter adapterL = listLeftAdapter.get(i);
	if (adapterL == null) {
		adapterL = new VpDetailsLeftAdapter(mContext, bean.getTypeList());
		listLeftAdapter.put(i, adapterL);
	}
	lvLeft.setAdapter(adapterL);
	
	VpDetailsRightAdapter adapterR = listRightAdapter.get(i);
	if (adapterR == null) {
		adapterR = new VpDetailsRightAdapter(mContext, bean.getTypeList());
		listRightAdapter.put(i, adapterR);
	}
	lvRight.setAdapter(adapterR);
	
	// Both lists and the chart map a click position directly into bean.getTypeList(), so all three
	// must show that list in the same order.
	lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, ((TypeDetail) bean.getTypeList().get(position)).getCompetProductCode()));
		}
	});
	
	lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, ((TypeDetail) bean.getTypeList().get(position)).getCompetProductCode()));
		}
	});
	
	// Visibility is read from the bean on each bind, so the table-or-chart choice is stored per
	// item and survives view recycling.
	if (bean.isShowTable()) {
		llChar.setVisibility(View.GONE);
		llTable.setVisibility(View.VISIBLE);
	} else {
		llChar.setVisibility(View.VISIBLE);
		llTable.setVisibility(View.GONE);
	}
	
	ivTableChange.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flips the flag on the bean captured for this bind and refreshes all rows; the actual
			// visibility switch happens in the next getView, not here.
			bean.setIsShowTable(!bean.isShowTable());
			VpDetailsAdapter.this.notifyDataSetChanged();
		}
	});
	
	// The chart receives the list on every bind, so a recycled view is redrawn with the current
	// row's data.
	chart.setListData(bean.getTypeList());
	chart.setOnChartItemClickListener(new MultiChartVpanal.OnChartItemClickListener() {
		@Override
		public void onItemClick(int position, View v) {
			mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, ((TypeDetail) bean.getTypeList().get(position)).getCompetProductCode()));
		}
	});

 	}

}
