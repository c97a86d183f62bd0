/*
 * Feeds an expandable list of house-type details: each ProjectTypeDetailGroup is a group row
 * showing its house type, and each ProjectTypeDetail in its proTypeList is a child row with four
 * columns. Group and child views are inflated once and then recycled through holders stored as the
 * view tag. Counts, items and ids are read from areaInfoList by position on each call, and there
 * is no setter, so new data has to go into that same list, followed by a notify call, before the
 * list shows it.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.jingpin.ProjectTypeDetail;
import com.lorderel.shimao.model.jingpin.ProjectTypeDetailGroup;

import java.math.BigDecimal;
import java.util.List;

public class JingPinDetailsAdapter extends BaseExpandableListAdapter {
    private List<ProjectTypeDetailGroup> areaInfoList;
    private LayoutInflater mInflater;
    private Context mContext;

    public JingPinDetailsAdapter(List<ProjectTypeDetailGroup> areaInfoList,Context mContext){
        this.areaInfoList=areaInfoList;
        this.mContext=mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getGroupCount() {
        return areaInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return areaInfoList.get(groupPosition).getProTypeList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areaInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return areaInfoList.get(groupPosition).getProTypeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and child ids restart at 0 in each group, so the first child of
        // every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A null convertView means there is nothing to recycle, so the layout is inflated and its
        // TextView cached in a GroupHolder tag; otherwise the tagged holder is reused and
        // findViewById runs only once per view.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.group_jinpin_details, null);
            holder.tv_houseType = (TextView) convertView.findViewById(R.id.tv_houseType);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Groups alternate colour by group position; children below alternate by child position,
        // restarting in each group, so a group's first child is always tabChangeColor.
        if (groupPosition % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        ProjectTypeDetailGroup info = areaInfoList.get(groupPosition);
        holder.tv_houseType.setText(info.getHouseType());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Same recycling as the group view, with all four columns and the cut line cached in a
        // ChildHolder.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_table4_jp, null);
            holder.tv1= (TextView) convertView.findViewById(R.id.tv_table1);
            holder.tv2= (TextView) convertView.findViewById(R.id.tv_table2);
            holder.tv3= (TextView) convertView.findViewById(R.id.tv_table3);
            holder.tv4= (TextView) convertView.findViewById(R.id.tv_table4);
            holder.v_cutLine=convertView.findViewById(R.id.v_cutLine);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        if (childPosition % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        ProjectTypeDetail info = areaInfoList.get(groupPosition).getProTypeList().get(childPosition);
        holder.tv1.setText(info.getHouseNum());
        holder.tv2.setText(info.getAreaSection());
        holder.tv3.setText(info.getNum()+"");
        // The rate is rounded half-up to a whole number before the percent sign is added: 33.5
        // shows as 34% and 33.4 as 33%.
        holder.tv4.setText(info.getRate().setScale(0, BigDecimal.ROUND_HALF_UP).toString()+"%");
        // Only the last child of a group shows the cut line; in a group of 3 children that is
        // childPosition 2. The GONE branch hides the line again on a recycled view.
        if(areaInfoList.get(groupPosition).getProTypeList().size()-1==childPosition){
            holder.v_cutLine.setVisibility(View.VISIBLE);
        }else{
            holder.v_cutLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from treating child rows as selectable items.
        return false;
    }


    class GroupHolder {
        public TextView tv_houseType;
    }
    class ChildHolder{
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public View v_cutLine;//切线
    }

}
