/*
 * Fills the numeric columns of a receivable table from item_table_huikuan5, one striped row per
 * Receivable with no label cell. Four cells show the aging buckets and a fifth shows their sum,
 * all formatted by CommonUtils.dealMoney. setListAll swaps in a new data set and refreshes the
 * view.
 */
package com.ixvenor.EOP.report.shimao.adapter.huikuan;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.List;

public class HuikuanYingshoutableRightAdapter extends BaseListAdapter<Receivable> {
    public HuikuanYingshoutableRightAdapter(Context context, List<Receivable> mlist) {
        super(context, mlist);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_huikuan5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Receivable bean) {
        // Even positions take tabChangeColor and odd ones take white, matching the striping of the
        // other table adapters.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // Totals the four buckets, so 100 + 200 + 300 + 400 gives 1000. add is called on
        // getAging70 and the other three are passed in, so all four must be non-null for the row
        // to bind.
        BigDecimal yingshou = bean.getAging70().add(bean.getAging180()).add(bean.getAging365()).add(bean.getAgingMore());

        holder.tvSetText(R.id.tv_table1, CommonUtils.dealMoney(bean.getAging70()));
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAging180()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getAging365()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getAgingMore()));
        // The sum goes last, in tv_table5, after the four buckets it was built from.
        holder.tvSetText(R.id.tv_table5, CommonUtils.dealMoney(yingshou));

    }

    /**
     * Clears the inherited list and copies beans into it before notifying. Passing mList itself
     * would empty it, because it is cleared before the copy.
     */
    public void setListAll(List<Receivable> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
