/*
 * Feeds a fixed three-cell grid of attendance photos. Each cell shows the local image file at that
 * position in the path list, or an add placeholder when there is none. Inflated cells are reused
 * through a holder kept in the view tag, and AQuery loads the files asynchronously.
 */
package com.ixvenor.EOP.module.workbench.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.ixvenor.EOP.Test.R;

import java.io.File;
import java.util.List;

/**
 * <p>功能说明：考勤图片添加adapter</p>
 */
public class AttendancePicGridAdapter extends BaseAdapter {
    private List<String> mData;
    private LayoutInflater mInflater;
    AQuery aQuery;

    public AttendancePicGridAdapter(Context context, List<String> data) {
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
        aQuery = new AQuery(context);
    }

    @Override
    public int getCount() {
        // The grid always has three cells whatever the list size; getView covers positions past
        // the list by showing the add placeholder.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View converView, ViewGroup parent) {
        ViewHolder holder;
        if (converView == null) {
            holder = new ViewHolder();
            converView = mInflater.inflate(R.layout.attendance_gridview_item, parent, false);
            holder.photo = (ImageView) converView.findViewById(R.id.gridview_item_img);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        // recycle rebinds the shared AQuery to this cell, so the id lookup and image load below
        // target the reused view.
        AQuery aq = aQuery.recycle(converView);
        BitmapAjaxCallback callback = new BitmapAjaxCallback();
        callback.animation(-3);
        callback.rotate(true);
        // A position past the end of the list, or a null entry, falls to the placeholder. For
        // example, with two paths, cell 2 shows the add icon.
        if (mData.size() > postion && mData.get(postion) != null) {
            // Loads from the file with memory caching, downsampled toward a 256-pixel target
            // width; the callback set above turns on rotation.
            aq.id(holder.photo).image(new File(mData.get(postion)), true, 256, callback);
        } else {
            aq.id(holder.photo).image(R.drawable.pic_add);
        }
        return converView;
    }

    public final class ViewHolder {
        public ImageView photo;
    }
}
