/*
 * Binds the left, fixed column of a competitor score table: each CompetScore row shows only its
 * competitor product name on the item_table_1 layout, with backgrounds alternating by position.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.CompetScore;

import java.util.List;

public class CompetScoreLeftAdapter extends BaseListAdapter<CompetScore> {
	public CompetScoreLeftAdapter(Context context, List<CompetScore> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, CompetScore bean) {
		// Even positions (0, 2, 4, ...) get tabChangeColor and odd ones white; both branches set a
		// colour, so a rebound row always matches its new position.
		if (position % 2 == 0) {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
		}else {
			holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.tvSetText(R.id.tv_table1, bean.getCompetProductName());
	}

}
