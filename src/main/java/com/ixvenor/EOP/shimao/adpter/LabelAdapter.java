/*
 * Fills list rows from a list of Label objects. Each row shows the label's text beside a
 * radio-style image, and the image's on or off state comes from the label's select flag. Recycled
 * rows keep their child views in a ViewHolder stored as the view tag, so binding skips the view
 * lookups. The list given to the constructor is held by reference, so a caller that changes it
 * must call notifyDataSetChanged for the rows to follow.
 */
package com.ixvenor.EOP.shimao.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.model.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelAdapter extends BaseAdapter {

    private Context mContext;
    private List<Label> labelList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private int selectItem = -1;

    private Map<String, Label> sLabelMap = new HashMap<>();


    /**
     * Holds a row's two child views so that a recycled row reuses them instead of searching its
     * layout again.
     */
    static class ViewHolder {
        TextView labelValueView;
        ImageView selectView;

    }

    /**
     * Keeps the given list and map by reference rather than copying them. The row inflater comes
     * from the same context.
     */
    public LabelAdapter(Context context, List<Label> labelList, Map<String, Label> sLabelMap) {
        mContext = context;
        this.labelList = labelList;
        this.sLabelMap = sLabelMap;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public int getCount() {

        return labelList.size();
    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null view means there is no row to reuse, so a new row is inflated and its holder is
        // attached as the tag. Otherwise the holder is read back from the recycled row.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = mLayoutInflater.inflate(R.layout.label_item, null);
            viewHolder.labelValueView = (TextView) converView.findViewById(R.id.label_value_tv);
            viewHolder.selectView = (ImageView) converView.findViewById(R.id.label_select_iv);
            converView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }


        Label label = labelList.get(position);
        // Only the string "0" shows the on image. Any other value, null included, shows the plain
        // radio image, and calling equals on the literal keeps a null flag from throwing.
        if ("0".equals(label.getIsSelect())){
            viewHolder.selectView.setImageResource(R.drawable.radiobtn_on);
        }else {
            viewHolder.selectView.setImageResource(R.drawable.radiobtn);
        }
        RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams) viewHolder.labelValueView.getLayoutParams();


        viewHolder.labelValueView.setText(label.getLabel());


        return converView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
