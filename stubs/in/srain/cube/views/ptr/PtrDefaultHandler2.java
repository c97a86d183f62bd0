/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.PtrDefaultHandler2); not the library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/** The usual answer to {@link PtrHandler2#checkCanDoLoadMore}. */
public abstract class PtrDefaultHandler2 {

    /** True when {@code content} is scrolled to its bottom, so that an upward drag may load more. */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
