/*
 * A stand-in for the pull-to-refresh library's load-more fork (in.srain.cube.views.ptr.PtrUIHandler);
 * not the library.
 */
package in.srain.cube.views.ptr;

/**
 * A view that follows a {@link PtrFrameLayout}: its header or its footer. {@code pullingDown} tells
 * which end a call is about (true: the header, refresh; false: the footer, load more).
 */
public interface PtrUIHandler {

    /** The frame is back at rest; header and footer are hidden. */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The user drags: {@code offset} is how far the content has moved (in px, positive),
     * {@code overReleasePoint} whether letting go now starts the work.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean pullingDown, int offset, boolean overReleasePoint);

    /** The refresh (or the loading of more) has started. */
    void onUIRefreshBegin(PtrFrameLayout frame, boolean pullingDown);

    /** The screen has called refreshComplete; {@code lastUpdateTime} is the time it gave, or 0. */
    void onUIRefreshComplete(PtrFrameLayout frame, long lastUpdateTime);
}
