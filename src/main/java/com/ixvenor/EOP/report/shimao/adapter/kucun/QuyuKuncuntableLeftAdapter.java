/*
 * Fills the label column of a stock table with one StockDetail per row, showing only its item name
 * on striped backgrounds. setListAll replaces the rows, stores a year flag and refreshes the view.
 */
package com.ixvenor.EOP.report.shimao.adapter.kucun;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.kucun.StockDetail;

import java.util.List;

public class QuyuKuncuntableLeftAdapter extends BaseListAdapter<StockDetail> {
    private boolean isYear = false;

    public QuyuKuncuntableLeftAdapter(Context context, List<StockDetail> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, StockDetail bean) {
        // Even positions get tabChangeColor and odd ones get white. Because both cases are set,
        // reused row views show the right stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Only the item name is written here, so this adapter's rows match the numeric rows drawn
        // beside them.
        holder.tvSetText(R.id.tv_table1, bean.getItemName());

    }

    /**
     * Swaps the list contents in place, records the flag and then notifies, so the redraw sees
     * both the new rows and the new flag.
     */
    public void setListAll(List<StockDetail> beans, boolean isYear) {
        mList.clear();
        mList.addAll(beans);
        this.isYear = isYear;
        notifyDataSetChanged();
    }
}
