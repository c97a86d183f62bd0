package com.lorderel.shimao.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** The views of one list row, looked up once by id and kept on the row. */
public class ToolViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ToolViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getChildView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void tvSetText(int id, CharSequence text) {
        ((TextView) getChildView(id)).setText(text);
    }
}
