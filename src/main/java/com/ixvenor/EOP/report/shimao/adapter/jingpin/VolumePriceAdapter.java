/*
 * Backs an ExpandableListView in which each AreaInfo is a group header drawn by a LegendCustom in
 * one of five colours, and its CompetProduct entries are child rows showing the product name.
 * Tapping a child opens VolumePriceAnalysisDetailsActivity with that product's code and competitor
 * product name as extras. Group and child views are recycled through holders kept in the view tag.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.activity.jingpin.VolumePriceAnalysisDetailsActivity;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.model.jingpin.AreaInfo;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetProduct;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.LegendCustom;

import java.util.List;

public class VolumePriceAdapter extends BaseExpandableListAdapter {
	private Context mContext;
    private LayoutInflater mInflater;
    private List<AreaInfo> areaInfoList;
    /**
     * The five legend colours are resolved once in the constructor, and group headers cycle
     * through them by position.
     */
    private int[] color;
    
    private int type = 1;
    
    class GroupHolder {
    	public LegendCustom tvName;

    }
    
    class ChildHolder {
    	public TextView tvProject;
    }

    /**
     * Stores the caller's list itself; group and child counts are read from it on each call.
     */
    public VolumePriceAdapter(List<AreaInfo> areaInfoList,Context mContext){
    	this.areaInfoList = areaInfoList;
    	this.mContext = mContext;
    	mInflater = LayoutInflater.from(this.mContext);
    	color = (new int[]{mContext.getResources().getColor(R.color.color_5),mContext.getResources().getColor(R.color.orange_line), mContext.getResources().getColor(R.color.color_4), mContext.getResources().getColor(R.color.dzkp_color1), mContext.getResources().getColor(R.color.color_8)});
    }
    
	@Override
	public int getGroupCount() {
		return areaInfoList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return areaInfoList.get(groupPosition).getCompetProList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return areaInfoList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return areaInfoList.get(groupPosition).getCompetProList().get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,ViewGroup parent) {
		final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.group_jingpin_vp, null);
            holder.tvName = (LegendCustom) convertView.findViewById(R.id.tv_jingpinItemAeraName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        
        AreaInfo info = areaInfoList.get(groupPosition);
        holder.tvName.setTextTabPcc(info.getAreaName());
		// The colour index wraps with modulo, so groups 0 and 5 both get color_5 and group 6 gets
		// orange_line.
		holder.tvName.setDefaultColorPcc(color[groupPosition % color.length]);
		
		return convertView;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.child_jingpin_vp, null);
			holder.tvProject = (TextView) convertView.findViewById(R.id.tv_jingpinItemProjectName);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		
		final CompetProduct info = (CompetProduct) areaInfoList.get(groupPosition).getCompetProList().get(childPosition);
		// A new listener is attached on every bind, so a recycled view opens the product of the
		// row it currently shows; info is captured as final for that purpose.
		convertView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// BUNDLE_INFO_1 carries getProductCode() and BUNDLE_INFO_2 carries
				// getCompetProductName(), while the row text shows getProductName().
				mContext.startActivity(new Intent(mContext, VolumePriceAnalysisDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, info.getProductCode()).putExtra(Constants.BUNDLE_INFO_2, info.getCompetProductName() ));
			}
		});
		holder.tvProject.setText(info.getProductName());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child taps are handled by the listener set in getChildView rather than through child
		// selection.
		return false;
	}

}
