/*
 * Backs a set of note image attachments that ends in an add-picture cell. The last position shows
 * the add button with no delete icon. Every earlier position loads its image through the shared
 * ImageResizer from the base URL joined with the item's content, and shows a delete icon that
 * removes that item. The list is held by reference, so a removal here also changes the caller's
 * list. A static helper decodes a local file into a round-cornered bitmap.
 */
package com.ixvenor.EOP.shimao.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.model.NoteItem;
import com.ixvenor.EOP.utils.imgutil.ImageResizer;
import com.ixvenor.EOP.utils.imgutil.ImageUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoteFileAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoteItem> itemList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private int selectItem = -1;
    private ImageResizer imageWorker;


    static class ViewHolder {
        ImageView imageView;
        ImageView delIconView;

    }

    /**
     * Stores the list and the image loader by reference. The list's last element is taken as the
     * add-picture slot and is never shown as an image.
     */
    public NoteFileAdapter(Context context, List<NoteItem> itemList, ImageResizer mImageWorker) {
        mContext = context;
        this.itemList = itemList;
        this.imageWorker = mImageWorker;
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

    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null view means a new row is inflated and its holder is stored as the tag. A recycled
        // row hands its holder back through getTag.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = mLayoutInflater.inflate(R.layout.note_upload_item, null);
            viewHolder.imageView = (ImageView) converView.findViewById(R.id.uplode_image_thumb);

            viewHolder.delIconView = (ImageView) converView.findViewById(R.id.del_image_icon);
            converView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) converView.getTag();
        }

        // With three items, position 2 shows the add button and positions 0 and 1 show images. The
        // last element is never read, so the list needs a trailing placeholder for every real
        // image to appear.
        if (position == getCount() - 1) {
            viewHolder.imageView.setImageResource(R.drawable.btn_addpic);
            viewHolder.delIconView.setVisibility(View.GONE);
        } else {

            viewHolder.delIconView.setVisibility(View.VISIBLE);

            // The listener is set on every bind because a recycled row may now stand for a
            // different position. The final position captured here is the one removed, and
            // notifyDataSetChanged then rebinds the rows so later items move up by one.
            viewHolder.delIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemList.remove(position);
                    notifyDataSetChanged();
                }
            });

            NoteItem item = itemList.get(position);
            LogUtils.e("path", CommConstants.SHIMAO_BASE_URL+ImageUtil.genMinFileName(item.getContent()));
            // The URL is the base URL constant followed directly by the item's content, with no
            // separator added between them.
            imageWorker.loadImage(CommConstants.SHIMAO_BASE_URL+item.getContent(), viewHolder.imageView);
        }


        notifyDataSetChanged();
        return converView;
    }

    /**
     * Opens the file at the given path, decodes the stream and passes the bitmap to
     * ImageUtil.toRoundCorner. Try-with-resources closes the stream. On an IOException, such as a
     * missing file, it prints the trace and returns null.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return ImageUtil.toRoundCorner(BitmapFactory.decodeStream(fis)); // 把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
