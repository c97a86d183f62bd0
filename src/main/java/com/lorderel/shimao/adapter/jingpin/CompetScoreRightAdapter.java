/*
 * Binds the score cells of the competitor score table row by row: each CompetScore row holds one
 * cell for its total, followed by one cell per score entry, each built from
 * item_compet_score_child. Cells are rebuilt when their count no longer fits the bean or after
 * notifyData, and are otherwise reused in place. chaildViewlist is a single list shared by all
 * rows and refilled on every getView call, so it only holds the cells of the row being bound.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.CompetScore;

import java.util.ArrayList;
import java.util.List;

public class CompetScoreRightAdapter extends BaseListAdapter<CompetScore> {
	private List<TextView> chaildViewlist=new ArrayList<>();
	private boolean isChange=false;//判断是否切换数据 是否刷新布局
	public CompetScoreRightAdapter(Context context, List<CompetScore> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_compet_score_right;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, CompetScore bean) {
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		LinearLayout llContent= (LinearLayout) holder.getChildView(R.id.ll_competScoreContent);
		// After notifyData, the first row bound clears its cells and resets the flag, which forces
		// the size check below to rebuild that row.
		if(isChange){
			isChange=false;
			llContent.removeAllViews();
			chaildViewlist.clear();
		}
		// A row needs size()+1 cells. With 3 score entries it must hold 4 children, otherwise it
		// is rebuilt from scratch; a recycled row that has them writes into its own cells.
		if(llContent.getChildCount()!=bean.getSoreInfoList().size()+1){
			llContent.removeAllViews();
			chaildViewlist.clear();
			for(int i=0;i<=bean.getSoreInfoList().size();i++){
				LinearLayout llayout= (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_compet_score_child, null);
				TextView tv=(TextView) llayout.findViewById(R.id.tv_competScoreChild);
				chaildViewlist.add(tv);
				llContent.addView(llayout);
			}
		}else{
			chaildViewlist.clear();
			for(int i=0;i<=bean.getSoreInfoList().size();i++){
				chaildViewlist.add((TextView) llContent.getChildAt(i).findViewById(R.id.tv_competScoreChild));
			}
		}

		// Cell 0 takes getAllCount and cell i takes entry i-1; with a total of 24 and entries 7, 8
		// and 9, the row reads 24, 7, 8, 9.
		for(int i=0;i<chaildViewlist.size();i++){
			if(i==0){
				chaildViewlist.get(i).setText(bean.getAllCount()+"");
			}else {
				chaildViewlist.get(i).setText(bean.getSoreInfoList().get(i-1).getValue()+"");
			}
		}
	}

	/**
	 * 刷新数据
	 */
	public void notifyData(){
		// The flag is set before notifyDataSetChanged so that the rebind it triggers sees it.
		isChange=true;
		notifyDataSetChanged();
	}
}
