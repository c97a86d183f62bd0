/*
 * Supplies the fixed left column of the receivable table, one cell per Receivable holding its item
 * name, with alternating row colors. setListAll swaps in new rows and a period flag together. When
 * the flag is on, each name gets the 月 suffix.
 */
package com.lorderel.shimao.adapter.huikuan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.huikuan.Receivable;

import java.util.List;

/**
 * 回款统计--累计应收累计回款tablelayout表左表--适配器
 */
public class HuikuanYingshoutableLeftAdapter extends BaseListAdapter<Receivable> {

    /**
     * Read on every getView call and changed only through setListAll. Rows already drawn keep
     * their old label until the refresh that method triggers.
     */
    private boolean isYear = false;

    public HuikuanYingshoutableLeftAdapter(Context mContext, List<Receivable> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Receivable bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (isYear) {
            holder.tvSetText(R.id.tv_table1, bean.getItemName() + "月");
        } else {
            holder.tvSetText(R.id.tv_table1, bean.getItemName());
        }
    }

    public void setListAll(List<Receivable> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
