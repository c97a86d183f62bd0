/*
 * Shows signing figures as an expandable table in one of two modes. In the day-or-week mode,
 * groups are SignInfoArea items with SignInfoProject children; in the month mode, groups are
 * SignInfoAreaForMonth items with SignInfoProjectForMonth children. setDayOrWeekList and
 * setMonthList each replace one list, set type to 1 or 2 and refresh the list view. After that,
 * every count, getter and bind reads only the list for the current type, while the list not in use
 * is left as it was. Rows reuse cached holders and each bind rewrites every column and the
 * background.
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
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueAdapter extends BaseExpandableListAdapter {

    private android.content.Context mContext;
    private LayoutInflater mInflater;
    /**
     * Both lists start empty, so before either setter runs the adapter reports no groups.
     */
    private List<SignInfoArea> recvInfoAreaList = new ArrayList<>();
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<>();
    /**
     * 1 selects the day-or-week list and 2 the month list; only the two setters change it, and
     * each does so before notifyDataSetChanged so the rebuild sees the new mode.
     */
    private int type = 1;

    public JdbQianyueAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list as given, switches to mode 1 and asks the list view to rebuild from it.
     */
    public void setDayOrWeekList(List<SignInfoArea> recvInfoAreaList) {
        this.recvInfoAreaList = recvInfoAreaList;
        type = 1;
        notifyDataSetChanged();
    }

    public void setMonthList(List<SignInfoAreaForMonth> signInfoAreaForMonth) {
        this.signInfoAreaForMonth = signInfoAreaForMonth;
        type = 2;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (type == 1) ? recvInfoAreaList.size() : signInfoAreaForMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The two modes reach children through different getters: getProjectList for day-or-week
        // areas, getSignProjectList for month areas.
        return (type == 1) ? recvInfoAreaList.get(groupPosition).getProjectList().size() : signInfoAreaForMonth.get(groupPosition).getSignProjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (type == 1) ? recvInfoAreaList.get(groupPosition) : signInfoAreaForMonth.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (type == 1) ? recvInfoAreaList.get(groupPosition).getProjectList().get(childPosition) : signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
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
        // Expanded groups use tabExpandedColor; collapsed ones alternate, white for even positions
        // and tabChangeColor for odd. The color is reset on every bind since views are recycled.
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

        // Mode 1 shows item name, subscribe, sign, untread and supply amounts; mode 2 shows area
        // name, quota amount, sign total, truncated sign rate and subscribe sum, in the same five
        // columns.
        if (type == 1) {
            SignInfoArea info = recvInfoAreaList.get(groupPosition);
            holder.tvArea.setText(info.getItemName());
            holder.tvHuiKuan.setText(CommonUtils.dealMoney(info.getSubscribeAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getSignAmt()));
            holder.tvAnjie.setText(CommonUtils.dealMoney(info.getUntreadAmt()));
            holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getSupplyAmt()));
        } else {
            SignInfoAreaForMonth info = signInfoAreaForMonth.get(groupPosition);
            holder.tvArea.setText(info.getAreaName());
            holder.tvHuiKuan.setText(CommonUtils.dealMoney(info.getQuotaAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getSignTotalAmt()));
            // Keeps only the digits before the first '.', so "85.37" shows as "85%". A rate without
            // a '.' is shown whole.
            String rate = info.getSignRate();
            int dot = rate.indexOf(".");
            holder.tvAnjie.setText((dot < 0 ? rate : rate.substring(0, dot)) + "%");
            holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getSubscribeSum()));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();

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
        // The child layout's title row is hidden on every bind, so a recycled child never shows
        // it.
        holder.llTitle.setVisibility(View.GONE);
        if (type == 1) {
            SignInfoProject info = recvInfoAreaList.get(groupPosition).getProjectList().get(childPosition);
            holder.tvProject.setText(info.getItemName());
            holder.tvHuikuan.setText(CommonUtils.dealMoney(info.getSubscribeAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getSignAmt()));
            holder.tvAnjie.setText(CommonUtils.dealMoney(info.getUntreadAmt()));
            holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getSupplyAmt()));
        } else {
            // Month children fill the same columns as month groups, except that column 3 comes
            // from getSignSum instead of getSignTotalAmt.
            SignInfoProjectForMonth info = signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);
            holder.tvProject.setText(info.getItemName());
            holder.tvHuikuan.setText(CommonUtils.dealMoney(info.getQuotaAmt()));
            holder.tvXianjin.setText(CommonUtils.dealMoney(info.getSignSum()));
            // The child rate is shown as returned with "%" added, without the truncation the group
            // row applies, so "85.37" stays "85.37%".
            holder.tvAnjie.setText(info.getSignRate() + "%");
            holder.tvTuikuan.setText(CommonUtils.dealMoney(info.getSubscribeSum()));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Project rows cannot be selected.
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
