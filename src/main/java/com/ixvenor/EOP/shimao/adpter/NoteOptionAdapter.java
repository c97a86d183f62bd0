/*
 * Shows note options as editable text rows, each with a delete icon. The icon removes its entry
 * from the shared backing list and refreshes the rows. Each bind writes the item's trimmed content
 * into the EditText, so the shown text comes only from the list, and this class doesn't copy typed
 * text back into the items.
 */
package com.ixvenor.EOP.shimao.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.model.NoteItem;

import java.util.ArrayList;
import java.util.List;

public class NoteOptionAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoteItem> itemList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private int selectItem = -1;


    static class ViewHolder {
        EditText optionView;
        ImageView delIconView;

    }

    /**
     * Holds the caller's list by reference, so a deletion made through a row's icon is visible to
     * the caller.
     */
    public NoteOptionAdapter(Context context, List<NoteItem> itemList) {
        mContext = context;
        this.itemList = itemList;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public int getCount() {

        return itemList.size();
    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    public View getView(final int  position, View converView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = mLayoutInflater.inflate(R.layout.note_options_item, null);
            viewHolder.optionView = (EditText) converView.findViewById(R.id.note_option);
            viewHolder.delIconView = (ImageView) converView.findViewById(R.id.del_option_icon);
            converView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) converView.getTag();
        }

        NoteItem item = itemList.get(position);

        // The listener is reset on each bind because recycled rows change position. The captured
        // position is the entry removed before the rows refresh.
        viewHolder.delIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemList.remove(position);
                notifyDataSetChanged();
            }
        });

        // A null item or null content writes empty text, so a recycled row doesn't keep the
        // previous option's text. Otherwise surrounding whitespace is trimmed, so "  Yes " shows
        // as "Yes".
        if (item == null || item.getContent() == null) {
            viewHolder.optionView.setText("");
        } else {
            viewHolder.optionView.setText(item.getContent().trim());
        }

        notifyDataSetChanged();
        return converView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
