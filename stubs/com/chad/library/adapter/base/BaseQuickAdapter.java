/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base). */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each item is bound by convert() with a
 * BaseViewHolder of the item's layout. Expandable items show their sub-items below them while
 * expanded (the sub-items are inserted into the adapter's list).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Told when an item is clicked. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Told when a child view registered with addOnClickListener is clicked. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Shows this list (the adapter keeps the list itself); null shows nothing. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    /** This adapter has no header views. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    public int getItemCount() {
        // Only the data items are counted; the library also counts header, footer, empty and
        // load-more views.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // This stub always makes a plain BaseViewHolder and casts it to K; the library creates the
        // adapter's own holder class by reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    protected abstract void convert(K helper, T item);

    // ---- expandable items ----

    /** Shows the sub-items of the expandable item at position below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        // Only the direct sub-items are inserted; the library also inserts the sub-items of any
        // sub-item that is already marked expanded.
        mData.addAll(position + 1, subItems);
        notifyItemChanged(position + getHeaderLayoutCount());
        notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), subItems.size());
        return subItems.size();
    }

    /** Hides the shown sub-items of the expandable item at position; returns how many. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        // The animate flag is ignored and ranged changes are always notified; the library notifies
        // a full data change when animate is false.
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int removed = 0;
        List<T> subItems = expandable.getSubItems();
        if (subItems != null) {
            for (T sub : subItems) {
                if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded()) {
                    collapse(position + 1 + removed, animate);
                }
                if (position + 1 < mData.size() && mData.get(position + 1) == sub) {
                    mData.remove(position + 1);
                    removed++;
                }
            }
        }
        expandable.setExpanded(false);
        notifyItemChanged(position + getHeaderLayoutCount());
        if (removed > 0) {
            notifyItemRangeRemoved(position + 1 + getHeaderLayoutCount(), removed);
        }
        return removed;
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /**
     * Position of the item itself when it is a top-level expandable item, else of the nearest
     * item above it of a lower level; -1 when the item is not in the list.
     */
    public int getParentPosition(T item) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == item) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return -1;
        }
        int level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) {
            return position;
        }
        for (int i = position; i >= 0; i--) {
            T other = mData.get(i);
            if (other instanceof IExpandable) {
                int otherLevel = ((IExpandable<?>) other).getLevel();
                if (otherLevel >= 0 && otherLevel < level) {
                    return i;
                }
            }
        }
        return -1;
    }
}
