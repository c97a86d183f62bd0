/*
 * Shows collection figures as an expandable two-level table: each RecvInfoArea is a group row and
 * each RecvInfoProject in its project list is a child row beneath it. Group and child rows fill
 * five columns from matching model getters, with money values formatted through
 * CommonUtils.dealMoney, and the type field decides which figures go into the middle three
 * columns. Row views are recycled through GroupHolder and ChildHolder tags, so each bind rewrites
 * every text field and the background rather than keeping what the view showed before.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.RecvInfoArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.RecvInfoProject;

import java.util.List;

public class JdbHuikuanAdapter extends BaseExpandableListAdapter {

    private android.content.Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stored as passed to the constructor and read directly on every call; group rows index it and
     * child rows index each area's getProjectList(), so neither the list nor any project list may
     * be null.
     */
    private List<RecvInfoArea> recvInfoAreaList;
    /**
     * 1 puts recv, cash and mortgage amounts in columns 2 to 4; any other value puts received
     * quota amount, recv amount and received rate there. Column 5 holds the untread amount in both
     * cases.
     */
    private int type = 1;

    public JdbHuikuanAdapter(List<RecvInfoArea> recvInfoAreaList, Context mContext) {
        this.recvInfoAreaList = recvInfoAreaList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return recvInfoAreaList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return recvInfoAreaList.get(groupPosition).getProjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return recvInfoAreaList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return recvInfoAreaList.get(groupPosition).getProjectList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            // First use of a row view: inflate the five-column layout once and keep its text views
            // in the holder tag, so later binds of a recycled view skip the lookups.
            convertView = mInflater.inflate(R.layout.item_table5, null);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_table1);
            holder.tvHuiKuan = (TextView) convertView.findViewById(R.id.tv_table2);
            holder.tvXianjin = (TextView) convertView.findViewById(R.id.tv_table3);
            holder.tvAnjie = (TextView) convertView.findViewById(R.id.tv_table4);
            holder.tvTuikuan = (TextView) convertView.findViewById(R.id.tv_table5);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Expanded groups get their own color; collapsed ones alternate, white for even positions
        // and tabChangeColor for odd, so collapsed group 3 is tabChangeColor. The color is set on
        // every bind because a recycled view may still carry another group's color.
        if (isExpanded) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabExpandedColor));
        } else {
            if (groupPosition % 2 == 0) {
                //使用颜色作为ListVIew Item的背景
                convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
            }
        }
        RecvInfoArea info = recvInfoAreaList.get(groupPosition);
        holder.tvArea.setText(info.getAreaName());

        if (type == 1) {
            holder.tvAnjie.setText(CommonUtils.dealMoney(info.getMortgageAmt()));
            holder.tvHuiKuan.setText(CommonUtils.dealMoney(info.getRecvAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getCashAmt()));
        } else {
            // The regex removes a trailing '.' followed only by zeros, so "12.00" shows as "12%"
            // while "12.50" stays "12.50%"; getReceivedRate() must not be null here.
            holder.tvAnjie.setText(info.getReceivedRate().replaceAll("\\.0+$","") + "%");
            holder.tvHuiKuan.setText(CommonUtils.dealMoney(info.getReceivedQuotaAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getRecvAmt()));
        }
        holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getUntreadAmt()));
        return convertView;
    }

    /**
     * Only stores the mode; no refresh follows, so rows already on screen keep their old columns
     * until the list view binds them again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();

            // Child rows use their own layout, whose five text views are filled with the same
            // figures and in the same order as the group columns.
            convertView = mInflater.inflate(R.layout.item_jdb_hk_child, null);
            holder.tvProject = (TextView) convertView.findViewById(R.id.tv_ghDetailsProject);
            holder.tvHuikuan = (TextView) convertView.findViewById(R.id.tv_ghDetailsDate);
            holder.tvXianjin = (TextView) convertView.findViewById(R.id.tv_ghDetailsType);
            holder.tvAnjie = (TextView) convertView.findViewById(R.id.tv_ghDetailsHuoZhi);
            holder.tvTuikuan = (TextView) convertView.findViewById(R.id.tv_ghDetailsJunjia);
            holder.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_ghDetailsChildTitle);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The child layout carries a title row that is hidden on every bind, whether the view is
        // fresh or recycled.
        holder.llTitle.setVisibility(View.GONE);
        RecvInfoProject info = recvInfoAreaList.get(groupPosition).getProjectList().get(childPosition);
        holder.tvProject.setText(info.getItemName());

        if (type == 1) {
            holder.tvAnjie.setText(CommonUtils.dealMoney(info.getMortgageAmt()));
            holder.tvHuikuan.setText(CommonUtils.dealMoney(info.getRecvAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getCashAmt()));
        } else {
            // Unlike the group row, the child rate gets "%" appended with no trailing zeros
            // removed, so "12.00" shows as "12.00%".
            holder.tvAnjie.setText(info.getReceivedRate() + "%");
            holder.tvHuikuan.setText(CommonUtils.dealMoney(info.getReceivedQuotaAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getRecvAmt()));
        }
        holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getUntreadAmt()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Project rows cannot be selected, so the list does not treat taps on them as item clicks.
        return false;
    }

    class GroupHolder {
        public TextView tvArea;
        public TextView tvHuiKuan;
        public TextView tvXianjin;
        public TextView tvAnjie;
        public TextView tvTuikuan;
    }

    class ChildHolder {
        public TextView tvProject;
        public TextView tvHuikuan;
        public TextView tvXianjin;
        public TextView tvAnjie;
        public TextView tvTuikuan;
        private LinearLayout llTitle;
    }

}
