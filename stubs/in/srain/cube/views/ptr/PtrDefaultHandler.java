/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.PtrDefaultHandler); not the library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/** The usual answer to {@link PtrHandler#checkCanDoRefresh}. */
public abstract class PtrDefaultHandler {

    /** True when {@code content} is scrolled to its top, so that a downward drag may refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
