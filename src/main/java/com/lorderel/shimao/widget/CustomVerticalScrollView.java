/*
 * Forwards each scroll position change of this ScrollView to one optional listener; despite the
 * interface's name, the vertical offset arrives in t and oldt.
 */
package com.lorderel.shimao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A vertical scroll view that reports each scroll, so that two panes can scroll together. */
public class CustomVerticalScrollView extends ScrollView {
    /**
     * Holds at most one listener; a new call to setHorizontalScrollListener replaces it, and null
     * stops forwarding.
     */
    private HorizontalScrollListener listener;

    public interface HorizontalScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public CustomVerticalScrollView(Context context) {
        super(context);
    }

    public CustomVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalScrollListener(HorizontalScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the move first, so the listener runs with the view already at
        // offset t.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
