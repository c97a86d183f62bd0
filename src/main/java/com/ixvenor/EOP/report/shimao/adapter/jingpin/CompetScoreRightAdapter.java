/*
 * Fills the score cells of each CompetScore row: one cell for getAllCount() followed by one per
 * ScoreInfo value, all inflated as children of ll_competScoreContent. getView reuses the existing
 * children when their count already matches, otherwise rebuilds them, and then writes the texts in
 * order through chaildViewlist. notifyData raises a flag so the next row bound discards its cells
 * before the list refreshes.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetScore;
import com.ixvenor.EOP.report.shimao.model.jingpin.ScoreInfo;

import java.util.ArrayList;
import java.util.List;

public class CompetScoreRightAdapter extends BaseListAdapter<CompetScore>{

	public CompetScoreRightAdapter(Context context, List<CompetScore> list) {
		super(context, list);
	}
	
	/**
	 * Set by notifyData; the next getView call clears that row's children and resets the flag, so
	 * only the first row bound afterwards is forced to rebuild.
	 */
	private boolean isChange = false;

	/**
	 * Scratch list of the TextViews of the row being bound, refilled on every getView; index 0 is
	 * the total cell and later indexes follow the score items.
	 */
	private List<TextView> chaildViewlist = new ArrayList<>();
	
	@Override
	public int getLayoutId() {
		return R.layout.item_compet_score_right;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder, CompetScore bean) {
    	if(i%2 == 0){
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
    	}else{
    		TViewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
    	}
    	LinearLayout llContent = (LinearLayout) TViewHolder.getChildView(R.id.ll_competScoreContent);
    	if(isChange){
    		isChange = false;
    		llContent.removeAllViews();
    		chaildViewlist.clear();
    	}
    	// one cell for the total plus one per score item
    	if(llContent.getChildCount() != bean.getSoreInfoList().size() + 1){
    		llContent.removeAllViews();
    		chaildViewlist.clear();
    		LinearLayout llContentChild;
    		// The loop runs size + 1 times because of <=, so 3 score items give 4 cells with cell
    		// 0 reserved for the total.
    		for(int s = 0; s <= bean.getSoreInfoList().size(); s++){
    	    	llContentChild = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_compet_score_child, null);
    			TextView tv = (TextView) llContentChild.findViewById(R.id.tv_competScoreChild);
    			chaildViewlist.add(tv);
    			llContent.addView(llContentChild);
    		}
    	}else{
    		chaildViewlist.clear();
    		// The child count already matches, so the existing cells are reused and only their
    		// TextViews are collected again for this row.
    		for(int c = 0; c < llContent.getChildCount(); c++){
    			chaildViewlist.add((TextView) llContent.getChildAt(c).findViewById(R.id.tv_competScoreChild));
    		}
    	}

    	for(int index = 0; index < chaildViewlist.size(); index++){
    		if(index == 0){
    			chaildViewlist.get(index).setText(bean.getAllCount()+"");
    		}else{
    			// The cell index is offset by one because cell 0 holds the total; cell 2 therefore
    			// shows score item 1.
    			chaildViewlist.get(index).setText(((ScoreInfo) bean.getSoreInfoList().get(index-1)).getValue()+"");
    		}
    	}
 	
 	}
	
	/**
	 * Use this rather than plain notifyDataSetChanged after the data changes, so the first row
	 * bound afterwards drops its old cells.
	 */
	public void notifyData(){
		isChange = true;
		notifyDataSetChanged();
	}
}
