/*
 * Fills a five-column adviser table from AdviserInfo rows on striped backgrounds. It shows the
 * adviser's name, actual amount and whole-number area, and puts a fixed dash in the second and
 * fourth columns.
 */
package com.ixvenor.EOP.report.shimao.adapter.qianyue;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.qianyue.AdviserInfo;

import java.util.List;

public class QyZhiYeGwAdapter extends BaseListAdapter<AdviserInfo> {

    public QyZhiYeGwAdapter(Context context, List<AdviserInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table5;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, AdviserInfo bean) {
        // Even positions use tabChangeColor and odd ones use white. Setting both keeps reused rows
        // from showing the wrong stripe.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        holder.tvSetText(R.id.tv_table1, bean.getAdvisorName());
        // This column always shows a dash; no AdviserInfo value is read for it.
        holder.tvSetText(R.id.tv_table2, "-");
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getActualAmt()));
        // Like the second column, this one is always a dash.
        holder.tvSetText(R.id.tv_table4, "-");
        // The area is cut to a whole number, so 120.6 shows as 120.
        holder.tvSetText(R.id.tv_table5, "" + bean.getArea().intValue());
    }

}
