/*
 * Provides the label column for SubscribeTypeSum rows in item_table_1, striped by position parity.
 * The isType flag, fixed at construction, decides which bean field becomes the label. setListAll
 * replaces the rows and redraws.
 */
package com.lorderel.shimao.adapter.rengou;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.rengou.SubscribeTypeSum;

import java.util.List;

public class RengouZhuanqianLeftAdapter extends
		BaseListAdapter<SubscribeTypeSum> {
	private boolean isYear = false;
	private boolean isType = false;

	public RengouZhuanqianLeftAdapter(Context context,
			List<SubscribeTypeSum> list, boolean isType) {
		super(context, list);
		this.isType = isType;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SubscribeTypeSum bean) {
		if(position%2==0){
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else{
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		// With isType true the label is getKtext(), otherwise it is getPost(). An instance never
		// switches between them, because isType is only set in the constructor.
		if(isType){
			holder.tvSetText(R.id.tv_table1, bean.getKtext());
		}else{
			holder.tvSetText(R.id.tv_table1, bean.getPost());
		}
	}

	public void setListAll(List<SubscribeTypeSum> beans, boolean isYear) {
		mList.clear();
		mList.addAll(beans);
		this.isYear = isYear;
		notifyDataSetChanged();

	}

}
