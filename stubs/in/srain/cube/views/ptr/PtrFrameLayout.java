/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.PtrFrameLayout); not the library.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that holds a header, its content (the one child given in XML) and a footer.
 * <p>
 * A downward drag on content that cannot scroll up moves the content down and shows the header;
 * let go past the header's height, it calls the handler's {@code onRefreshBegin} and keeps the
 * header shown. In {@link Mode#BOTH} an upward drag on content that cannot scroll down does the
 * same with the footer and {@link PtrHandler2#onLoadMoreBegin}. {@link #refreshComplete()} hides
 * them again; {@link #refreshComplete(long)} also hands that time to the header as its "last
 * updated" time.
 */
public class PtrFrameLayout extends ViewGroup {

    /** Which pulls the frame answers. */
    public enum Mode {
        /** None: the content scrolls as if the frame were not there. */
        NONE,
        /** Pull-down refresh only. */
        REFRESH,
        /** Pull-down refresh and pull-up load-more. */
        BOTH
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /** The content moves half as far as the finger. */
    private static final float RESISTANCE = 2f;

    private View mContent;
    private View mHeaderView;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private Mode mMode = Mode.REFRESH;

    private int mState = STATE_IDLE;
    private int mDrag = DRAG_NONE;
    /** How far the content is moved: above 0 down (header shown), below 0 up (footer shown). */
    private int mOffset;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mPullStartY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                break;
            }
        }
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.NONE : mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addEnd(header);
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addEnd(footer);
    }

    private void addEnd(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh or a load-more: the content goes back and header and footer are hidden. */
    public void refreshComplete() {
        complete(0);
    }

    /** As {@link #refreshComplete()}; the header shows {@code lastUpdateTime} as its last update. */
    public void refreshComplete(long lastUpdateTime) {
        complete(lastUpdateTime);
    }

    private void complete(long time) {
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this, time);
        }
        if (mState != STATE_IDLE) {
            toRest();
        }
    }

    private void toRest() {
        mState = STATE_IDLE;
        setOffset(0);
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mPtrHandler == null || mMode == Mode.NONE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE && mState == STATE_IDLE) {
                    startDragIfPulled(ev);
                }
                if (mDrag != DRAG_NONE) {
                    follow(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != DRAG_NONE) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
            mDrag = DRAG_DOWN;
        } else if (dy < 0 && mMode == Mode.BOTH && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
            mDrag = DRAG_UP;
        } else {
            return;
        }
        mPullStartY = ev.getY();
        // The content's own gesture (a scroll, a click) ends here.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void follow(float y) {
        int offset = (int) ((y - mPullStartY) / RESISTANCE);
        boolean down = mDrag == DRAG_DOWN;
        offset = down ? Math.max(0, offset) : Math.min(0, offset);
        setOffset(offset);
        boolean over = Math.abs(offset) >= releaseDistance(down ? mHeaderView : mFooterView);
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, down, Math.abs(offset), over);
        }
    }

    private void release() {
        boolean down = mDrag == DRAG_DOWN;
        mDrag = DRAG_NONE;
        View end = down ? mHeaderView : mFooterView;
        if (Math.abs(mOffset) < releaseDistance(end)) {
            toRest();
            return;
        }
        int shown = end == null ? 0 : end.getMeasuredHeight();
        mState = down ? STATE_REFRESHING : STATE_LOADING;
        setOffset(down ? shown : -shown);
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshBegin(this, down);
        }
        if (down) {
            mPtrHandler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private int releaseDistance(View end) {
        int height = end == null ? 0 : end.getMeasuredHeight();
        return height > 0 ? height : PtrLocalDisplay.dp2px(60);
    }

    // ---------------------------------------------------------------- layout

    private void setOffset(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        for (View child : new View[]{mContent, mHeaderView, mFooterView}) {
            if (child != null) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(exactWidth, free);
        }
        if (mFooterView != null) {
            mFooterView.measure(exactWidth, free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While working, the header (or footer) stays shown whole, whatever its height is now.
        if (mState == STATE_REFRESHING && mHeaderView != null) {
            mOffset = mHeaderView.getMeasuredHeight();
        } else if (mState == STATE_LOADING && mFooterView != null) {
            mOffset = -mFooterView.getMeasuredHeight();
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top + mOffset, left + mContent.getMeasuredWidth(),
                    top + mOffset + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int inset = mHeaderView instanceof PtrClassicDefaultHeader
                    ? ((PtrClassicDefaultHeader) mHeaderView).getTopInset(this) : 0;
            int bottom = top + inset + mOffset;
            mHeaderView.layout(left, bottom - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), bottom);
        }
        if (mFooterView != null) {
            int footerTop = getMeasuredHeight() - getPaddingBottom() + mOffset;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
    }
}
