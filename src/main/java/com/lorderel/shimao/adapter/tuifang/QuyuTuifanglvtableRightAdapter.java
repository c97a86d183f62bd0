/*
 * Fills the eight value columns of the UntreadDetail table: four by-year columns, then four
 * by-month columns. getView stripes rows by position parity and formats amounts with
 * CommonUtils.dealMoney. The two rate columns are strings that get a % suffix unless they hold the
 * placeholder "-". setListAll replaces the rows and redraws.
 */
package com.lorderel.shimao.adapter.tuifang;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.tuifang.UntreadDetail;

import java.util.List;

/**
 * 区域 退房率 表格 右侧
 */
public class QuyuTuifanglvtableRightAdapter extends BaseListAdapter<UntreadDetail> {

    public QuyuTuifanglvtableRightAdapter(Context mContext, List<UntreadDetail> beans) {
        super(mContext, beans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_8;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, UntreadDetail bean) {

        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // A rate of "-" is printed bare, so the placeholder never reads "-%". Any other string,
        // such as "8.5", shows as 8.5%. The rate must be non-null, since equals is called on it.
        if (bean.getRateByYear().equals("-")){
            holder.tvSetText(R.id.tv_table1, bean.getRateByYear());
        }else {
            holder.tvSetText(R.id.tv_table1, bean.getRateByYear() + "%");
        }

        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getOptSignAmtByYear()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getUntreadNotTurnAmtByYear()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getUntreadTrunAmtByYear()));

        if (bean.getRateByMonth().equals("-")){
            holder.tvSetText(R.id.tv_table5, bean.getRateByMonth());
        }else {
            holder.tvSetText(R.id.tv_table5, bean.getRateByMonth() + "%");
        }

        // The month half lists its amounts in a different order from the year half. It goes
        // not-turned, turned, then signed amount, while the year half goes signed, not-turned,
        // then turned.
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getUntreadNotTurnAmtByMonth()));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(bean.getUntreadTrunAmtByMonth()));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(bean.getOptSignAmtByMonth()));
    }

    public void setListAll(List<UntreadDetail> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
