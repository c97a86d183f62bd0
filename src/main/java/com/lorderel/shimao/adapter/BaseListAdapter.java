/*
 * Base for list adapters where a subclass names a row layout and fills one row from one bean,
 * while getView here inflates new rows and reuses recycled ones. Each row carries a ToolViewHolder
 * as its tag, so a row's child views are looked up once and then reused.
 */
package com.lorderel.shimao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of beans: each row is inflated from {@link #getLayoutId()} once and
 * then filled by {@link #getView(int, ToolViewHolder, Object)}.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        // A null list becomes an empty list, so getCount returns 0 instead of throwing.
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    public abstract int getLayoutId();

    public abstract void getView(int position, ToolViewHolder holder, T bean);

    public List<T> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = new ToolViewHolder(convertView);
        } else {
            // A recycled row was inflated in the branch above, where the ToolViewHolder
            // constructor stored itself as the tag, so this cast holds for rows made by this
            // adapter.
            holder = (ToolViewHolder) convertView.getTag();
        }
        getView(position, holder, getItem(position));
        return convertView;
    }
}
