/*
 * A stand-in for the pull-to-refresh library's load-more fork (in.srain.cube.views.ptr.PtrHandler2);
 * not the library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/** A {@link PtrHandler} that also answers a pull-up at the bottom of the content (load more). */
public interface PtrHandler2 extends PtrHandler {

    /** Whether an upward drag on {@code content} may start loading more now. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /** Loading more starts: the screen loads the next page and then calls {@code frame.refreshComplete}. */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
