/*
 * Binds one card per CompetProPrice property type on the volume-price detail screen: a titled
 * header with an icon, then either a chart or a two-column table of that type's TypeDetail list.
 * The table is two NoScrollListViews whose adapters are cached by row position in two maps and
 * reused while the bean still holds the same list. Tapping a chart bar or a row in either table
 * opens JingpinDetailsActivity for the matching competitor product, and the toggle icon flips the
 * bean's showTable flag and rebinds all rows.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.activity.jingpin.JingpinDetailsActivity;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jingpin.CompetProPrice;
import com.lorderel.shimao.model.jingpin.TypeDetail;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.jingpin.MultiChartViewGroupVpanal;
import com.lorderel.shimao.widget.view.jingpin.MultiChartVpanal;

import java.util.HashMap;
import java.util.List;

public class VpDetailsAdapter extends BaseListAdapter<CompetProPrice> {
    /**
     * Keyed by row position; an entry is replaced only when its data is no longer the same list
     * object as the bean's typeList.
     */
    private HashMap<Integer,VpDetailsLeftAdapter> listLeftAdapter=new HashMap<>();
    private HashMap<Integer,VpDetailsRightAdapter> listRightAdapter=new HashMap<>();
    private Drawable zhuZhaiDrawable;
    private Drawable bieshuDrawable;

    public VpDetailsAdapter(Context context, List<CompetProPrice> list) {
        super(context, list);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
        // here to the minimum size; without them the icons would draw with empty bounds.
        zhuZhaiDrawable = context.getResources().getDrawable(R.mipmap.icon_zhuzhai);
        zhuZhaiDrawable.setBounds(0, 0, zhuZhaiDrawable.getMinimumWidth(), zhuZhaiDrawable.getMinimumHeight());
        bieshuDrawable = context.getResources().getDrawable(R.mipmap.icon_bieshu);
        bieshuDrawable.setBounds(0, 0, bieshuDrawable.getMinimumWidth(), bieshuDrawable.getMinimumHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vp_anal_details;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, final CompetProPrice bean) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        LinearLayout llChar= (LinearLayout) holder.getChildView(R.id.ll_vpAnalChart);
        LinearLayout llTable= (LinearLayout) holder.getChildView(R.id.ll_vpAnalTable);
        ImageView  ivTableChange= (ImageView) holder.getChildView(R.id.iv_vpTable);
        MultiChartViewGroupVpanal chart= (MultiChartViewGroupVpanal) holder.getChildView(R.id.mulChartGroup_vpAnal);
        NoScrollListView lvLeft= (NoScrollListView) holder.getChildView(R.id.lv_vp_anal_detailsL);
        NoScrollListView lvRight= (NoScrollListView) holder.getChildView(R.id.lv_vp_anal_detailsR);
        TextView tv_typeName= (TextView) holder.getChildView(R.id.tv_typeName);
        // The title is the fixed prefix plus the type name; the type name "别墅" gets
        // bieshuDrawable, and any other name, null included, gets zhuZhaiDrawable.
        tv_typeName.setText("量价信息-"+bean.getTypeName());
        if("别墅".equals(bean.getTypeName())){
            tv_typeName.setCompoundDrawables(bieshuDrawable, null, null, null);
        }else{
            tv_typeName.setCompoundDrawables(zhuZhaiDrawable, null, null, null);
        }
        // cache the table adapters per row
        if(listLeftAdapter.get(Integer.valueOf(position))==null || listLeftAdapter.get(position).getData()!=bean.getTypeList()){
            // Adapters are keyed by row position and kept while the row shows the same bean's
            // list; a reload brings new lists and so new adapters.
            listLeftAdapter.put(position, new VpDetailsLeftAdapter(mContext,bean.getTypeList()));
        }
        lvLeft.setAdapter(listLeftAdapter.get(position));
        // Same check as for the left table; both adapters wrap the same typeList, so their rows
        // line up index for index.
        if(listRightAdapter.get(Integer.valueOf(position))==null || listRightAdapter.get(position).getData()!=bean.getTypeList()){
            listRightAdapter.put(position, new VpDetailsRightAdapter(mContext,bean.getTypeList()));
        }
        lvRight.setAdapter(listRightAdapter.get(position));
        // The position argument here shadows the row position and indexes into bean.getTypeList(),
        // so tapping table row 2 opens the third TypeDetail's competProductCode.
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, bean.getTypeList().get(position).getCompetProductCode()));
            }
        });
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, bean.getTypeList().get(position).getCompetProductCode()));
            }
        });

        // The bean, not the view, holds the chart or table choice, so it survives recycling: a
        // rebound row shows whatever its bean last chose.
        if(bean.isShowTable()){
            llChar.setVisibility(View.GONE);
            llTable.setVisibility(View.VISIBLE);
        }else{
            llChar.setVisibility(View.VISIBLE);
            llTable.setVisibility(View.GONE);
        }
        ivTableChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag alone changes nothing on screen; notifyDataSetChanged rebinds
                // every row, and the branch above then swaps the visible layout.
                bean.setIsShowTable(!bean.isShowTable());
                notifyDataSetChanged();

            }
        });
        // The chart gets the same typeList as the tables, so a bar's position maps to the same
        // TypeDetail index that the click handler below reads.
        chart.setListData(bean.getTypeList());
        chart.setOnChartItemClickListener(new MultiChartVpanal.OnChartItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                mContext.startActivity(new Intent(mContext, JingpinDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, bean.getTypeList().get(position).getCompetProductCode()));

            }
        });
    }

}
