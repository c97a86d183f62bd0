/*
 * Forwards each scroll position change of this HorizontalScrollView to one optional listener, so
 * another view can copy the offset and scroll along with it.
 */
package com.lorderel.shimao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that reports each scroll, so that two tables can scroll together. */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and setting null turns forwarding
     * off.
     */
    private HorizontalScrollListener listener;

    public interface HorizontalScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalScrollListener(HorizontalScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the listener is called with the view already moved to
        // offset l, and oldl is the offset before the move.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
