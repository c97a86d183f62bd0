/*
 * Fills the eight figure columns of the untread-rate table from UntreadDetail rows: a yearly and a
 * monthly rate, plus yearly and monthly amounts passed through CommonUtils.dealMoney. Rows
 * alternate between the tab colour and white by position, and setListAll refills the list in place
 * before redrawing.
 */
package com.ixvenor.EOP.report.shimao.adapter.tuifang;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;

import java.util.List;

public class QuyuTuifanglvtableRightAdapter extends BaseListAdapter<UntreadDetail> {


    public QuyuTuifanglvtableRightAdapter(Context mContext, List<UntreadDetail> list) {
        super(mContext, list);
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
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // A rate of "-" means no value and is shown bare; any other rate string gets a "%" suffix,
        // so "12.5" is shown as "12.5%".
        if(!bean.getRateByYear().equals("-")){
            holder.tvSetText(R.id.tv_table1, bean.getRateByYear() + "%");
        }else{
            holder.tvSetText(R.id.tv_table1, bean.getRateByYear());
        }


        // Yearly amounts fill columns 2 to 4 in the order signed, untread not turned, untread
        // turned.
        holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getOptSignAmtByYear()));
        holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getUntreadNotTurnAmtByYear()));
        holder.tvSetText(R.id.tv_table4, CommonUtils.dealMoney(bean.getUntreadTrunAmtByYear()));
        if(!bean.getRateByMonth().equals("-")){
            holder.tvSetText(R.id.tv_table5, bean.getRateByMonth() + "%");
        }else{
            holder.tvSetText(R.id.tv_table5, bean.getRateByMonth());
        }

        // The monthly columns 6 to 8 use a different order from the yearly ones: not turned,
        // turned, then signed.
        holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getUntreadNotTurnAmtByMonth()));
        holder.tvSetText(R.id.tv_table7, CommonUtils.dealMoney(bean.getUntreadTrunAmtByMonth()));
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(bean.getOptSignAmtByMonth()));

    }

    /**
     * Clears the list held by the base adapter and refills it from the given beans before
     * redrawing, so the caller's list is copied and later changes to it are not seen.
     */
    public void setListAll(List<UntreadDetail> beans) {
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
}
