/*
 * Keeps the wheel's position as currentItem plus scrollingOffset, a pixel shift of the items away
 * from their rest place. Drags feed doScroll directly from the GestureDetector. Flings and
 * animated moves run a Scroller and post animationStep on each frame, and that step passes the
 * pixel deltas to doScroll. When motion stops, justify animates the offset back to 0, and
 * finishScrolling then reports the end. onDraw fetches item views from the adapter, draws them
 * onto the canvas without adding them as children, and keeps them in recycledItems for reuse.
 * Adapter data changes reach invalidateWheel through dataObserver.
 */
package com.lorderel.shimao.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorderel.shimao.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel. It shows the current item in the middle, between two lines, with
 * {@link #setVisibleItems(int)} items in all, and is scrolled by dragging or flinging. When a
 * scroll ends the wheel settles on the nearest item. Items are the views of a
 * {@link WheelViewAdapter}, indexed from 0.
 * <p>Listeners: {@link OnWheelChangedListener} on every change of the current item,
 * {@link OnWheelScrollListener} when a drag, fling or animated move starts and when it has settled,
 * {@link OnWheelClickedListener} when an item is tapped.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * This height in dp is used only when the sample item measures no height of its own.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Animated moves take this many milliseconds, and justify uses half of it, which is 150.
     */
    private static final int SCROLL_DURATION = 300;
    /**
     * Leftover offsets of at most this many pixels are snapped to 0 without animating.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * A value of 0 means not yet measured. getItemHeight fills it lazily, and
     * invalidateWheel(true) resets it.
     */
    private int itemHeight = 0;
    /** Pixels the items are shifted down from their rest position while scrolling. */
    private int scrollingOffset = 0;
    /**
     * True between startScrolling and finishScrolling, so each scroll sends exactly one start and
     * one end notice.
     */
    private boolean isScrollingPerformed = false;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * This is the last Scroller Y that animationStep read. Every startScroll or fling begins at 0,
     * so the field is reset to 0 before each one.
     */
    private int lastScrollY;
    /**
     * True while the running animation is the final settling move, so that animationStep ends the
     * scroll instead of justifying again.
     */
    private boolean justifying = false;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    /**
     * Each notify method loops over a copy of its list, so a listener may add or remove listeners
     * while it is being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Views that can be reused as convertView. onDraw refills the list after drawing, and
     * getItemHeight adds its sample view.
     */
    private final LinkedList<View> recycledItems = new LinkedList<>();
    /**
     * This view fills positions past either end of a non-cyclic wheel. It is reused through
     * getEmptyItem and never goes into recycledItems.
     */
    private View emptyItem;
    /** The parent handed to the adapter for its item views; the wheel draws the items itself. */
    private final LinearLayout itemsParent;

    /**
     * onChanged redraws and keeps the cached views. onInvalidated drops the views and the item
     * height, since the items may look different.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is off, so holding a finger still does not stop the scroll events that
        // follow.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFC8C8C8);
        // Lines are one density-independent pixel wide but never less than one pixel; for example,
        // density 3 gives 3 px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        bandPaint.setColor(0xFFEEF3F8);
        // Being clickable makes onTouchEvent return true, so the view keeps receiving the rest of
        // each gesture.
        setClickable(true);
    }

    // region adapter and state

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter is unregistered so that its later changes no longer redraw this wheel.
        // The caches are then cleared, because views from the old adapter may not fit the new one.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item of the given index current. Out of range, a cyclic wheel wraps the index and
     * a plain wheel takes the nearest end. Animated, the wheel scrolls there and the scrolling
     * listeners are told when it starts and ends; otherwise it jumps and only the changing
     * listeners are told.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no items, nothing happens, and currentItem keeps its old value.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                // Example: with 12 items, index -1 becomes 11, and index 13 becomes 1.
                index %= count;
            } else {
                // Example: with 12 items, -3 becomes 0 and 20 becomes 11.
                index = index < 0 ? 0 : count - 1;
            }
        }
        // Staying on the same item at rest is a no-op, and no listener is called.
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // This takes the way round through the wrap point when it is shorter. Example: 12
                // items, current 1, target 11: itemsToScroll is 10 and scroll is 12 + 1 - 11 = 2,
                // so the wheel moves -2, going back past item 0.
                int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            // During the animation, doScroll changes currentItem item by item, and the changing
            // listeners hear of each step.
            scroll(itemsToScroll, SCROLL_DURATION);
        } else {
            // If only the offset was non-zero on the same item, the listeners are still called,
            // with the old and new values equal.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Redraws the wheel; with clearCaches the item views and the item height are made anew.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycledItems.clear();
            emptyItem = null;
            itemHeight = 0;
            requestLayout();
        }
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            // When the adapter shrinks below the current index, the wheel jumps to the last item
            // and the changing listeners are told.
            setCurrentItem(count - 1);
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // endregion

    // region listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    // endregion

    // region measuring and drawing

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            // Item 0 is measured without limits as the height of every row. The sample is kept in
            // recycledItems so it is not wasted.
            View sample = viewAdapter.getItem(0, null, itemsParent);
            if (sample != null) {
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = sample.getMeasuredHeight();
                recycledItems.add(sample);
            }
        }
        if (height <= 0) {
            // Example: at density 2, 40 * 2 + 0.5 = 80.5, which truncates to 80 px.
            height = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        }
        itemHeight = height;
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // The width is taken only from item 0, so a wider later item can be clipped unless the
            // width is EXACTLY given.
            int maxItemWidth = 0;
            if (getItemsCount() > 0) {
                View sample = viewAdapter.getItem(0, null, itemsParent);
                if (sample != null) {
                    sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    maxItemWidth = sample.getMeasuredWidth();
                }
            }
            width = Math.max(maxItemWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Example: with 80 px items, 5 visible items and no padding, the height is 400 px,
            // capped by the parent under AT_MOST.
            height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth();
        // Example: with a height of 400 and h of 80, centerTop is 160, and the band and its lines
        // sit at 160 and 240.
        int centerTop = (getHeight() - h) / 2;

        canvas.drawRect(0, centerTop, width, centerTop + h, bandPaint);

        int count = getItemsCount();
        if (count > 0) {
            // Example: 160 / 80 + 2 = 4 items above and (400 - 160 - 80) / 80 + 2 = 4 below. The
            // two extra rows on each side cover items that the offset shifts partly into view.
            int itemsAbove = centerTop / h + 2;
            int itemsBelow = (getHeight() - centerTop - h) / h + 2;
            int itemWidth = width - getPaddingLeft() - getPaddingRight();
            for (int i = -itemsAbove; i <= itemsBelow; i++) {
                int index = currentItem + i;
                View item = getItemView(index, count);
                if (item == null) {
                    continue;
                }
                // Each view is measured and laid out to exactly one row slot here, because it
                // never joins a real layout.
                item.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                item.layout(0, 0, itemWidth, h);
                // Row i sits i rows from the middle. A positive offset moves every row down,
                // showing earlier items.
                int top = centerTop + i * h + scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                item.draw(canvas);
                canvas.restore();
                // After drawing, the view goes back into the pool, so later getItemView calls in
                // this pass and the next draws can reuse it.
                if (item != emptyItem) {
                    recycledItems.add(item);
                }
            }
        }

        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    private View getItemView(int index, int count) {
        if (isCyclic) {
            while (index < 0) {
                index += count;
            }
            // Cyclic indexes wrap, so every position shows a real item and emptyItem is never
            // used.
            index %= count;
        } else if (index < 0 || index >= count) {
            emptyItem = viewAdapter.getEmptyItem(emptyItem, itemsParent);
            return emptyItem;
        }
        // The first pooled view is reused when there is one. Otherwise the adapter gets null and
        // makes a new view.
        View convertView = recycledItems.isEmpty() ? null : recycledItems.removeFirst();
        return viewAdapter.getItem(index, convertView, itemsParent);
    }

    // endregion

    // region scrolling

    /**
     * Scrolls the wheel by the given number of items (positive: to later items) within the given
     * time in milliseconds.
     */
    public void scroll(int itemsToScroll, int time) {
        // Later items move up, so dy is negative. The current offset is taken off so the move ends
        // at rest. Example: 2 items at h 80 with offset 10 gives dy = -170.
        int dy = -itemsToScroll * getItemHeight() - scrollingOffset;
        // Any running animation and any pending step are cancelled first, so two animations never
        // feed doScroll together.
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        lastScrollY = 0;
        justifying = false;
        scroller.startScroll(0, 0, 0, dy, time);
        startScrolling();
        postOnAnimation(animationStep);
    }

    /** Stops a running animation and settles the wheel on its nearest item at once. */
    public void stopScrolling() {
        // Drops the offset without moving currentItem. finishScrolling sends the end notice only
        // when a scroll was in progress.
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        scrollingOffset = 0;
        finishScrolling();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        justifying = false;
        invalidate();
    }

    /**
     * Moves the items by delta pixels (positive: down, towards earlier items) and makes the item
     * nearest to the middle current. A plain wheel stops at its first and last items.
     */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // This counts how many whole rows the offset has passed, rounding. Example: with h 80 and
        // offset 50, shift is 1, pos is current - 1, and the offset becomes 50 - 80 = -30.
        int shift = Math.round((float) scrollingOffset / h);
        int pos = currentItem - shift;
        if (isCyclic) {
            pos %= count;
            // Java's % keeps the sign, so -1 % 12 is -1, and adding count turns it into 11.
            if (pos < 0) {
                pos += count;
            }
        } else {
            pos = Math.max(0, Math.min(count - 1, pos));
            // The clamp can stop the move early at an end, so shift is recomputed to the rows
            // actually moved.
            shift = currentItem - pos;
        }
        scrollingOffset -= shift * h;
        if (!isCyclic) {
            // Any pull past the first or last item is thrown away, so the ends cannot be dragged
            // beyond.
            if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) {
                scrollingOffset = 0;
            }
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /** Scrolls the rest of the way onto the item in the middle, then ends the scroll. */
    private void justify() {
        // Example: an offset of -30 is scrolled by +30 over 150 ms, with justifying set so the
        // animation ends the scroll.
        int needToScroll = -scrollingOffset;
        if (Math.abs(needToScroll) > MIN_DELTA_FOR_SCROLLING) {
            lastScrollY = 0;
            justifying = true;
            scroller.startScroll(0, 0, 0, needToScroll, SCROLL_DURATION / 2);
            postOnAnimation(animationStep);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Returns false once the Scroller has reached its end.
            boolean running = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A non-cyclic fling or animated move stops as soon as it pushes against an end. The
            // settling move is exempt, because it heads back toward rest.
            if (!isCyclic && !justifying && !scroller.isFinished()) {
                int count = getItemsCount();
                if ((currentItem == 0 && delta > 0) || (currentItem == count - 1 && delta < 0)) {
                    scroller.forceFinished(true);
                    running = false;
                }
            }
            // The step reposts itself while motion remains. After the settling move it ends the
            // scroll, and after any other move it starts justify.
            if (running && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                scrollingOffset = 0;
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running animation where it is. The offset remains and is settled
            // when the finger lifts.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                removeCallbacks(animationStep);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old Y minus the new Y, so it is negated to get the
            // downward-positive delta that doScroll expects.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            justifying = false;
            // The fling starts at 0 with an unbounded range, and animationStep turns its positions
            // into deltas for doScroll.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            removeCallbacks(animationStep);
            postOnAnimation(animationStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int h = getItemHeight();
            int distance = (int) e.getY() - getHeight() / 2;
            // Rounds the distance from the middle to whole rows, since integer division truncates
            // toward zero. Example: with h 80 and height 400, a tap at y 330 gives (130 + 40) / 80
            // = 2, and a tap at y 70 gives -170 / 80 = -2.
            int items = (distance + (distance > 0 ? h / 2 : -h / 2)) / h;
            int index = currentItem + items;
            int count = getItemsCount();
            if (isCyclic && count > 0) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            }
            // Taps past the ends of a non-cyclic wheel are ignored. Click listeners hear first,
            // and the wheel then animates to the tapped item unless it is already the middle one.
            if (index >= 0 && index < count) {
                notifyClickListenersAboutClick(index);
                if (items != 0) {
                    setCurrentItem(index, true);
                }
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the wheel is disabled or empty, touches are consumed and do nothing.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over the gesture while the wheel is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            // A drag with no fling leaves the Scroller finished, so it is settled here. After a
            // fling, animationStep settles the wheel once the fling ends.
            if (scroller.isFinished() && isScrollingPerformed) {
                justify();
            }
            if (action == MotionEvent.ACTION_UP) {
                // A finished touch also goes through performClick, so click handling and
                // accessibility see it.
                performClick();
            }
        }
        return handled || isClickable();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the pending animation steps and still sends the end notice for a
        // scroll that was under way.
        if (isScrollingPerformed) {
            stopScrolling();
        }
    }

    // endregion
}
