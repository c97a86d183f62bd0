/*
 * A stand-in for the pull-to-refresh library's load-more fork (in.srain.cube.views.ptr.PtrHandler);
 * not the library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/** What a {@link PtrFrameLayout} asks of its screen for a pull-down refresh. */
public interface PtrHandler {

    /** Whether a downward drag on {@code content} may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The refresh starts: the screen loads its data and then calls {@code frame.refreshComplete}. */
    void onRefreshBegin(PtrFrameLayout frame);
}
