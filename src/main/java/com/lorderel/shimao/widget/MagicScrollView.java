package com.lorderel.shimao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scrolling body of a report screen. It reports each scroll to its listener, with the share of
 * the head view (the title bar) that has been scrolled past as an alpha from 0 to 255, so that a
 * screen can pin its table headers under the title bar.
 */
public class MagicScrollView extends ScrollView {
    private OnTouchEventMoveListenre listener;
    private View headView;

    public interface OnTouchEventMoveListenre {
        void onSlide(int alpha);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public MagicScrollView(Context context) {
        super(context);
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public void setOnTouchEventMoveListenre(OnTouchEventMoveListenre listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int height = headView == null ? 0 : headView.getHeight();
            int alpha = height <= 0 ? 255 : Math.min(255, Math.max(0, t * 255 / height));
            listener.onSlide(alpha);
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
