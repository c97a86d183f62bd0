/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** Uses any view (a header, say) as a footer. */
public class RefreshFooterWrapper implements RefreshFooter {
    private final View mWrappedView;

    public RefreshFooterWrapper(View wrappedView) {
        mWrappedView = wrappedView;
    }

    @Override
    public View getView() {
        return mWrappedView;
    }

    @Override
    public void onMoving(float percent, boolean working) {
        if (mWrappedView instanceof RefreshInternal) {
            ((RefreshInternal) mWrappedView).onMoving(percent, working);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (mWrappedView instanceof RefreshInternal) {
            ((RefreshInternal) mWrappedView).setPrimaryColors(colors);
        }
    }
}
