/*
 * Flat-list form of the left column for a list of projects: BaseListAdapter receives the list, and
 * this class supplies item_table_jdbfs_1 as the row layout and writes each project's item name
 * into tv_jdbFs_table1.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.List;

/**
 * 阶段报-签约(分散)表左侧适配器(子项)
 */
public class JdbQianyueFsLeftAdapter2 extends BaseListAdapter<SignInfoProjectForMonth>{
    public JdbQianyueFsLeftAdapter2(Context context, List<SignInfoProjectForMonth> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_jdbfs_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SignInfoProjectForMonth bean) {
        holder.tvSetText(R.id.tv_jdbFs_table1, bean.getItemName());
    }
}
