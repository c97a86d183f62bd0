/*
 * Supplies the scrolling right-hand number columns of the same signing table as an expandable
 * list. Groups are SignInfoAreaForMonth areas and children are each area's SignInfoProjectForMonth
 * projects, indexed the same way as the left adapter, so when both adapters are built from one
 * list, rows at the same group and child position describe the same record. Group and child rows
 * inflate item_table_jdbfs_right_1 and fill the same eighteen text views from getters with the
 * same names. Sixteen values are formatted by CommonUtils.dealMoney and two are shown as rates
 * with a percent sign. Rows are recycled through holder objects kept as view tags.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶段报-签约(分散)表右侧适配器
 */
public class JdbQianyueFsRightAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list, not a copy: the constructor replaces this empty initial list, and
     * every count, getter and view reads through it at call time.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<SignInfoAreaForMonth>();

    public JdbQianyueFsRightAdapter(Context context,
                                    List<SignInfoAreaForMonth> signInfoAreaForMonth) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.signInfoAreaForMonth = signInfoAreaForMonth;

    }

    @Override
    public int getGroupCount() {
        return signInfoAreaForMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the area's project list size, which matches the left adapter's count
        // for the same area, so the two halves expand to the same number of rows.
        return signInfoAreaForMonth.get(groupPosition).getSignProjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return signInfoAreaForMonth.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The ids are plain indexes, so with hasStableIds returning true they remain valid only
        // while the area and project order stays fixed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // A new row looks up all eighteen value views once and keeps them in a GroupHolder. A
        // recycled row casts its tag back to GroupHolder, which relies on group views only ever
        // being created by this branch.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_table_jdbfs_right_1, null);
            /**
             * 各个区域表头
             */
            holder.tv_jdbFs_table1 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table1); //年度目标
            holder.tv_jdbFs_table2 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table2); //当月出货
            holder.tv_jdbFs_table3 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table3); //累计出货
            holder.tv_jdbFs_table4 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table4); //预计下月
            holder.tv_jdbFs_table5 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table5); //签约合计
            holder.tv_jdbFs_table6 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table6); //签约占比
            holder.tv_jdbFs_table7 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table7); //上月
            holder.tv_jdbFs_table8 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table8); //截至本月
            holder.tv_jdbFs_table9 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table9); //当月新增
            holder.tv_jdbFs_table10 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table10); //当月认购
            holder.tv_jdbFs_table11 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table11); //四周去化
            holder.tv_jdbFs_table12 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table12); //认购合计
            holder.tv_jdbFs_table13 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table13); //未开盘
            holder.tv_jdbFs_table14 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table14); //待供货源
            holder.tv_jdbFs_table15 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table15); //累计未售
            holder.tv_jdbFs_table16 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table16); //累计未售(调整价)
            holder.tv_jdbFs_table17 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table17); //未售占比
            holder.tv_jdbFs_table18 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table18); //认购未签

            // The tag keeps the looked-up views, so rebinding a recycled row needs none of the
            // eighteen findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // This uses the same colour rule as the left adapter's group rows, so both halves of a
        // group line share one background. For example, collapsed group 2 is white on both sides
        // and expanded group 2 is tabExpandedColor on both. Because it runs on every bind,
        // recycled rows drop their previous colour.
        if (isExpanded) {//张开状态设置为相应颜色
            convertView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.tabExpandedColor));
        } else {
            if (groupPosition % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(
                        R.color.white));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(
                        R.color.tabChangeColor));
            }
        }

        // The area record supplies all eighteen group values. The child branch reads the same
        // getters from a project record, so a new column has to be added in both branches and in
        // both holders.
        SignInfoAreaForMonth areaItem = signInfoAreaForMonth.get(groupPosition);

        /**
         * 各个区域表头数据
         */
        holder.tv_jdbFs_table1.setText(CommonUtils.dealMoney(areaItem.getQuotaAmt())); //年度目标
        holder.tv_jdbFs_table2.setText(CommonUtils.dealMoney(areaItem.getHgAmt())); //当月出货
        holder.tv_jdbFs_table3.setText(CommonUtils.dealMoney(areaItem.getQbAmt())); //累计出货
        holder.tv_jdbFs_table4.setText(CommonUtils.dealMoney(areaItem.getQtAmt())); //预计下月
        holder.tv_jdbFs_table5.setText(CommonUtils.dealMoney(areaItem.getSignTotalAmt())); //签约合计
        // The signing rate bypasses dealMoney: its value is concatenated with a percent sign as it
        // is, so a rate of 12.5 shows as 12.5%.
        holder.tv_jdbFs_table6.setText(areaItem.getSignRate() + "%"); //签约占比
        holder.tv_jdbFs_table7.setText(CommonUtils.dealMoney(areaItem.getSign2Amt())); //上月
        holder.tv_jdbFs_table8.setText(CommonUtils.dealMoney(areaItem.getSign3Amt())); //截至本月
        holder.tv_jdbFs_table9.setText(CommonUtils.dealMoney(areaItem.getSign1Amt())); //当月新增
        holder.tv_jdbFs_table10.setText(CommonUtils.dealMoney(areaItem.getSubscribe1Amt())); //当月认购
        holder.tv_jdbFs_table11.setText(CommonUtils.dealMoney(areaItem.getSubscribe2Amt())); //四周去化
        holder.tv_jdbFs_table12.setText(CommonUtils.dealMoney(areaItem.getSubscribeSum())); //认购合计
        holder.tv_jdbFs_table13.setText(CommonUtils.dealMoney(areaItem.getStockAmt())); //未开盘
        holder.tv_jdbFs_table14.setText(CommonUtils.dealMoney(areaItem.getSupplyAmt())); //待供货源
        holder.tv_jdbFs_table15.setText(CommonUtils.dealMoney(areaItem.getUntread1Amt())); //累计未售
        holder.tv_jdbFs_table16.setText(CommonUtils.dealMoney(areaItem.getUntread2Amt())); //累计未售(调整价)
        // This rate is treated the same way as the signing rate: the raw value plus a percent
        // sign, with no money formatting.
        holder.tv_jdbFs_table17.setText(areaItem.getUntreadRate() + "%"); //未售占比
        holder.tv_jdbFs_table18.setText(CommonUtils.dealMoney(areaItem.getRgwzqAmt())); //认购未签

        return convertView;
    }

    /**
     * Caches the eighteen value views of one inflated group row; field tv_jdbFs_tableN holds the
     * view with id tv_jdbFs_tableN.
     */
    class GroupHolder {
        /**
         * 各个区域表头
         */
        public TextView tv_jdbFs_table1; //年度目标
        public TextView tv_jdbFs_table2; //当月出货
        public TextView tv_jdbFs_table3; //累计出货
        public TextView tv_jdbFs_table4; //预计下月
        public TextView tv_jdbFs_table5; //签约合计
        public TextView tv_jdbFs_table6; //签约占比
        public TextView tv_jdbFs_table7; //上月
        public TextView tv_jdbFs_table8; //截至本月
        public TextView tv_jdbFs_table9; //当月新增
        public TextView tv_jdbFs_table10; //当月认购
        public TextView tv_jdbFs_table11; //四周去化
        public TextView tv_jdbFs_table12; //认购合计
        public TextView tv_jdbFs_table13; //未开盘
        public TextView tv_jdbFs_table14; //待供货源
        public TextView tv_jdbFs_table15; //累计未售
        public TextView tv_jdbFs_table16; //累计未售(调整价)
        public TextView tv_jdbFs_table17; //未售占比
        public TextView tv_jdbFs_table18; //认购未签
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // Child rows use the same layout as groups, so their columns line up with the group row
        // above them. The tabChildColor background is set only here, at inflation, because every
        // child shares it and a reused child row keeps it.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_table_jdbfs_right_1, null);
            convertView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.tabChildColor)); //子项背景颜色

            holder.tv_jdbFs_table1 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table1); //年度目标
            holder.tv_jdbFs_table2 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table2); //当月出货
            holder.tv_jdbFs_table3 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table3); //累计出货
            holder.tv_jdbFs_table4 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table4); //预计下月
            holder.tv_jdbFs_table5 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table5); //签约合计
            holder.tv_jdbFs_table6 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table6); //签约占比
            holder.tv_jdbFs_table7 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table7); //上月
            holder.tv_jdbFs_table8 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table8); //截至本月
            holder.tv_jdbFs_table9 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table9); //当月新增
            holder.tv_jdbFs_table10 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table10); //当月认购
            holder.tv_jdbFs_table11 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table11); //四周去化
            holder.tv_jdbFs_table12 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table12); //认购合计
            holder.tv_jdbFs_table13 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table13); //未开盘
            holder.tv_jdbFs_table14 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table14); //待供货源
            holder.tv_jdbFs_table15 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table15); //累计未售
            holder.tv_jdbFs_table16 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table16); //累计未售(调整价)
            holder.tv_jdbFs_table17 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table17); //未售占比
            holder.tv_jdbFs_table18 = (TextView) convertView.findViewById(R.id.tv_jdbFs_table18); //认购未签

            // The child holder is stored as the tag, so the else branch can cast a recycled child
            // view back to ChildHolder.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Values come from the project at the same group and child index the left adapter uses for
        // the item name, which keeps each number row next to its project name.
        SignInfoProjectForMonth item = signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);

        holder.tv_jdbFs_table1.setText(CommonUtils.dealMoney(item.getQuotaAmt())); //年度目标
        holder.tv_jdbFs_table2.setText(CommonUtils.dealMoney(item.getHgAmt())); //当月出货
        holder.tv_jdbFs_table3.setText(CommonUtils.dealMoney(item.getQbAmt())); //累计出货
        holder.tv_jdbFs_table4.setText(CommonUtils.dealMoney(item.getQtAmt())); //预计下月
        holder.tv_jdbFs_table5.setText(CommonUtils.dealMoney(item.getSignTotalAmt())); //签约合计
        // As in the group row, the rate is shown raw with a percent sign instead of going through
        // dealMoney.
        holder.tv_jdbFs_table6.setText(item.getSignRate() + "%"); //签约占比
        holder.tv_jdbFs_table7.setText(CommonUtils.dealMoney(item.getSign2Amt())); //上月
        holder.tv_jdbFs_table8.setText(CommonUtils.dealMoney(item.getSign3Amt())); //截至本月
        holder.tv_jdbFs_table9.setText(CommonUtils.dealMoney(item.getSign1Amt())); //当月新增
        holder.tv_jdbFs_table10.setText(CommonUtils.dealMoney(item.getSubscribe1Amt())); //当月认购
        holder.tv_jdbFs_table11.setText(CommonUtils.dealMoney(item.getSubscribe2Amt())); //四周去化
        holder.tv_jdbFs_table12.setText(CommonUtils.dealMoney(item.getSubscribeSum())); //认购合计
        holder.tv_jdbFs_table13.setText(CommonUtils.dealMoney(item.getStockAmt())); //未开盘
        holder.tv_jdbFs_table14.setText(CommonUtils.dealMoney(item.getSupplyAmt())); //待供货源
        holder.tv_jdbFs_table15.setText(CommonUtils.dealMoney(item.getUntread1Amt())); //累计未售
        holder.tv_jdbFs_table16.setText(CommonUtils.dealMoney(item.getUntread2Amt())); //累计未售(调整价)
        holder.tv_jdbFs_table17.setText(item.getUntreadRate() + "%"); //未售占比
        holder.tv_jdbFs_table18.setText(CommonUtils.dealMoney(item.getRgwzqAmt())); //认购未签

        return convertView;
    }

    /**
     * ChildHolder has the same eighteen fields as GroupHolder, but it is a separate type, so group
     * and child tags are each cast to their own holder class.
     */
    class ChildHolder {
        public TextView tv_jdbFs_table1; //年度目标
        public TextView tv_jdbFs_table2; //当月出货
        public TextView tv_jdbFs_table3; //累计出货
        public TextView tv_jdbFs_table4; //预计下月
        public TextView tv_jdbFs_table5; //签约合计
        public TextView tv_jdbFs_table6; //签约占比
        public TextView tv_jdbFs_table7; //上月
        public TextView tv_jdbFs_table8; //截至本月
        public TextView tv_jdbFs_table9; //当月新增
        public TextView tv_jdbFs_table10; //当月认购
        public TextView tv_jdbFs_table11; //四周去化
        public TextView tv_jdbFs_table12; //认购合计
        public TextView tv_jdbFs_table13; //未开盘
        public TextView tv_jdbFs_table14; //待供货源
        public TextView tv_jdbFs_table15; //累计未售
        public TextView tv_jdbFs_table16; //累计未售(调整价)
        public TextView tv_jdbFs_table17; //未售占比
        public TextView tv_jdbFs_table18; //认购未签
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes every project row non-selectable; only the groups respond to the
        // list.
        return false;
    }
}
