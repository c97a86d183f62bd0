/*
 * Flat-list form of the right-hand number columns for a list of projects. BaseListAdapter provides
 * rows of item_table_jdbfs_right_1 wrapped in a ToolViewHolder, and getView writes the same
 * eighteen project values as the expandable right adapter's children, addressing each view by id
 * through tvSetText.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.List;

/**
 * 阶段报-签约(分散)表右侧适配器(子项)
 */
public class JdbQianyueFsRightAdapter2 extends BaseListAdapter<SignInfoProjectForMonth>{
    public JdbQianyueFsRightAdapter2(Context context, List<SignInfoProjectForMonth> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        // getView writes to tv_jdbFs_table1 through tv_jdbFs_table18 of this layout, the same
        // layout the expandable right adapter inflates.
        return R.layout.item_table_jdbfs_right_1;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, SignInfoProjectForMonth bean) {
        // The background alternates on every bind and starts with tabChangeColor, the reverse of
        // the expandable adapters' collapsed groups: position 0 gets tabChangeColor and position 1
        // gets white. mContext is the field inherited from BaseListAdapter.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(
                    R.color.tabChangeColor));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(
                    R.color.white));
        }

        holder.tvSetText(R.id.tv_jdbFs_table1, CommonUtils.dealMoney(bean.getQuotaAmt())); //年度目标
        holder.tvSetText(R.id.tv_jdbFs_table2, CommonUtils.dealMoney(bean.getHgAmt())); //当月出货
        holder.tvSetText(R.id.tv_jdbFs_table3, CommonUtils.dealMoney(bean.getQbAmt())); //累计出货
        holder.tvSetText(R.id.tv_jdbFs_table4, CommonUtils.dealMoney(bean.getQtAmt())); //预计下月
        holder.tvSetText(R.id.tv_jdbFs_table5, CommonUtils.dealMoney(bean.getSignTotalAmt())); //签约合计
        // Columns 6 and 17 skip dealMoney and show the raw rate with a percent sign appended, so
        // 12.5 displays as 12.5%.
        holder.tvSetText(R.id.tv_jdbFs_table6, bean.getSignRate() + "%"); //签约占比
        holder.tvSetText(R.id.tv_jdbFs_table7, CommonUtils.dealMoney(bean.getSign2Amt())); //上月
        holder.tvSetText(R.id.tv_jdbFs_table8, CommonUtils.dealMoney(bean.getSign3Amt())); //截至本月
        holder.tvSetText(R.id.tv_jdbFs_table9, CommonUtils.dealMoney(bean.getSign1Amt())); //当月新增
        holder.tvSetText(R.id.tv_jdbFs_table10, CommonUtils.dealMoney(bean.getSubscribe1Amt())); //当月认购
        holder.tvSetText(R.id.tv_jdbFs_table11, CommonUtils.dealMoney(bean.getSubscribe2Amt())); //四周去化
        holder.tvSetText(R.id.tv_jdbFs_table12, CommonUtils.dealMoney(bean.getSubscribeSum())); //认购合计
        holder.tvSetText(R.id.tv_jdbFs_table13, CommonUtils.dealMoney(bean.getStockAmt())); //未开盘
        holder.tvSetText(R.id.tv_jdbFs_table14, CommonUtils.dealMoney(bean.getSupplyAmt())); //待供货源
        holder.tvSetText(R.id.tv_jdbFs_table15, CommonUtils.dealMoney(bean.getUntread1Amt())); //累计未售
        holder.tvSetText(R.id.tv_jdbFs_table16, CommonUtils.dealMoney(bean.getUntread2Amt())); //累计未售(调整价)
        holder.tvSetText(R.id.tv_jdbFs_table17, bean.getUntreadRate() + "%"); //未售占比
        holder.tvSetText(R.id.tv_jdbFs_table18, CommonUtils.dealMoney(bean.getRgwzqAmt())); //认购未签

    }
}
