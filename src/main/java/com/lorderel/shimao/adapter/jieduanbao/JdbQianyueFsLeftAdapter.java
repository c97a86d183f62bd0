/*
 * Supplies the fixed left column of the staged-report signing table as an expandable list. Each
 * group row is one SignInfoAreaForMonth showing its area name, and its children are that area's
 * SignInfoProjectForMonth entries showing their item names. Every lookup indexes the same list by
 * group position, then indexes getSignProjectList() by child position, so counts, getters and
 * views agree only while the list is not reordered between calls. Group and child rows both
 * inflate item_table_jdbfs_1 and write only its tv_jdbFs_table1 view. Rows are recycled through
 * holder objects stored as view tags.
 */
package com.lorderel.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶段报-签约(分散)表左侧适配器
 */
public class JdbQianyueFsLeftAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy: the constructor replaces this empty initial
     * list, so later edits to the caller's list are read here on the next call.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<SignInfoAreaForMonth>();

    public JdbQianyueFsLeftAdapter(Context context,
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
        // An area's child count is the size of its project list, so an area with an empty project
        // list is a group that expands to nothing.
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
        // Child ids are just the child index and group ids just the group index, so with
        // hasStableIds returning true the ids stay meaningful only while the list order is
        // unchanged.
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
        // A null convertView means a new row: inflate it, cache its text view in a GroupHolder and
        // store that holder as the tag. A recycled row reuses its tag, which is cast back to
        // GroupHolder.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_table_jdbfs_1, null);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_jdbFs_table1); //表1区域

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The background is set on every bind, not only on inflation, so a recycled row never
        // keeps the colour of the group it showed before. Collapsed groups alternate by position:
        // group 0 is white, and group 3 (3 % 2 = 1) gets tabChangeColor.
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

        SignInfoAreaForMonth item = signInfoAreaForMonth.get(groupPosition);
        holder.tvArea.setText(item.getAreaName());

        return convertView;
    }

    class GroupHolder {
        public TextView tvArea;  //表头区域
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            // Children inflate the same layout as groups and fill the same text view, but with the
            // project's item name instead of an area name.
            convertView = mInflater.inflate(R.layout.item_table_jdbfs_1, null);

            holder.tvProject = (TextView)convertView.findViewById(R.id.tv_jdbFs_table1); //表1区域

            // The background is set only when the row is inflated, because every child uses the
            // same tabChildColor and a reused child row already carries it.
            convertView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.tabChildColor)); //子项背景颜色
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        SignInfoProjectForMonth item = signInfoAreaForMonth.get(groupPosition).getSignProjectList().get(childPosition);

        holder.tvProject.setText(item.getItemName());  //设置项目名

        return convertView;
    }

    class ChildHolder {
        public TextView tvProject;  //项目名
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes every project row non-selectable.
        return false;
    }
}
