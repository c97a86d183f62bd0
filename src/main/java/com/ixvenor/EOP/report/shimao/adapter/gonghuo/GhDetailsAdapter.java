/*
 * Shows supply details as a two-level list: each SupplyArea in the list passed in is a group row,
 * and that area's getProjects() entries are its child rows. Counts, lookups and row binding all
 * index into this one list by position, so neither the list nor any project list should change
 * size without a call to notifyDataSetChanged. Both row builders reuse a recycled view through the
 * holder stored in its tag, then rebind every cell. Group rows show a name, two money values and
 * an area; child rows show a name, date, type and two money values, with a title strip above the
 * first child only.
 */
package com.ixvenor.EOP.report.shimao.adapter.gonghuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyArea;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyProject;

import java.util.List;

/**
 * 供货明细扩展列表适配器，分组为区域，子项为项目
 */
public class GhDetailsAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<SupplyArea> supplyAreaList;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear once the
     * adapter is notified; the inflater is built once here from the context.
     */
    public GhDetailsAdapter(List<SupplyArea> areaList, Context mContext) {
        supplyAreaList = areaList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return supplyAreaList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return supplyAreaList.get(groupPosition).getProjects().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return supplyAreaList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return supplyAreaList.get(groupPosition).getProjects().get(childPosition);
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

    /**
     * Caches one group row's four cells so a recycled row skips the findViewById lookups;
     * ChildHolder does the same for project rows and the title strip.
     */
    class GroupHolder {
        public TextView tvArea;
        public TextView tvHuoZhi;
        public TextView tvJunjai;
        public TextView tvMianji;
    }

    class ChildHolder {
        public TextView tvProject;
        public TextView tvDate;
        public TextView tvType;
        public TextView tvHuoZhi;
        public TextView tvJunjia;
        private LinearLayout llTitle;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row is inflated and its cells cached in a holder set as the tag; a recycled row
        // already carries that holder, which the else branch reads back.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_table4, null);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_table1);
            holder.tvHuoZhi = (TextView) convertView.findViewById(R.id.tv_table2);
            holder.tvJunjai = (TextView) convertView.findViewById(R.id.tv_table3);
            holder.tvMianji = (TextView) convertView.findViewById(R.id.tv_table4);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Expanded groups get the highlight color; collapsed ones alternate, white at even
        // positions and tabChangeColor at odd ones, so collapsed group 3 is tinted. A color is set
        // on every call because a recycled row may still carry another row's color.
        if (isExpanded) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabExpandedColor));
        } else {
            if (groupPosition % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
            }
        }
        SupplyArea info = supplyAreaList.get(groupPosition);
        holder.tvArea.setText(info.getItemName());
        holder.tvHuoZhi.setText(CommonUtils.dealMoney(info.getAmount()));
        holder.tvJunjai.setText(CommonUtils.dealMoney(info.getAvgPrice()));
        // Appending an empty string turns the area value into text, so the String overload of
        // setText is used.
        holder.tvMianji.setText(info.getArea() + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_gh_details_child, null);
            holder.tvProject = (TextView) convertView.findViewById(R.id.tv_ghDetailsProject);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_ghDetailsDate);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_ghDetailsType);
            holder.tvHuoZhi = (TextView) convertView.findViewById(R.id.tv_ghDetailsHuoZhi);
            holder.tvJunjia = (TextView) convertView.findViewById(R.id.tv_ghDetailsJunjia);
            holder.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_ghDetailsChildTitle);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The title strip shows only above the first project of each group, so each expanded group
        // shows its column header once; both branches are needed because a recycled child row may
        // arrive with the strip visible or hidden.
        if (childPosition == 0) {
            holder.llTitle.setVisibility(View.VISIBLE);
        } else {
            holder.llTitle.setVisibility(View.GONE);
        }

        SupplyProject info = supplyAreaList.get(groupPosition).getProjects().get(childPosition);
        holder.tvProject.setText(info.getItemName());
        holder.tvDate.setText(info.getDate());
        holder.tvType.setText(info.getType());
        holder.tvHuoZhi.setText(CommonUtils.dealMoney(info.getAmount()));
        holder.tvJunjia.setText(CommonUtils.dealMoney(info.getAvgPrice()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
