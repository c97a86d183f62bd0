/*
 * Flat-list adapter that puts each project's item name into the single tv_jdbFs_table1 cell of
 * item_table_jdbfs_1. It uses the same row layout as JdbQianyueFsLeftAdapter, but has no grouping
 * or striping.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.List;

public class JdbQianyueFsLeftAdapter2 extends BaseListAdapter<SignInfoProjectForMonth> {

	public JdbQianyueFsLeftAdapter2(Context context, List<SignInfoProjectForMonth> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_table_jdbfs_1;
	}

	@Override
	public void getView(int position, ToolViewHolder viewHolder, SignInfoProjectForMonth bean) {
		viewHolder.tvSetText(R.id.tv_jdbFs_table1, bean.getItemName());
	}
}
