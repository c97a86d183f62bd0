/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Base of the charts with an x axis and two y axes (bars, lines, both). Draws grid, axes and
 * labels around the content area; the x axis can be zoomed and then dragged; a tap selects the
 * nearest entry.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mYLabelPaint;
    protected Paint mLinePaint;

    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected int mMaxVisibleCount = 100;
    protected float mMinVisibleYRange = 0f;

    private float mPendingMoveX = Float.NaN;
    private float mTouchStartX;
    private float mTouchStartY;
    private float mLastTouchX;
    private boolean mMoved;
    private boolean mDragging;
    private boolean mPinching;
    private float mPinchStartDist;
    private float mPinchStartScale;
    private float mPinchPivot;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mYLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** True for a chart whose x axis runs upwards and whose values run to the right. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Width of a bar in x units, for charts that hold bars. */
    protected float getBarWidthForHitTest() {
        return 0f;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    /** With this on, the y axes fit the entries that are in view. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /**
     * This stub ignores the axis argument, and calcAxis uses the minimum to stretch the range of
     * both y axes; the library instead caps how far that one y axis can be zoomed.
     */
    public void setVisibleYRangeMinimum(float minimumRange, YAxis.AxisDependency axis) {
        mMinVisibleYRange = minimumRange;
    }

    /** Value labels are drawn only while the data has fewer entries than this. */
    public int getMaxVisibleValueCount() {
        return mMaxVisibleCount;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** x range of the data; charts with bars add half a bar at each end. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) {
            calcMinMax();
        }
    }

    protected void calcMinMax() {
        float[] xr = dataXRange();
        mXAxis.calculate(xr[0], xr[1]);
        calcAxis(mAxisLeft);
        calcAxis(mAxisRight);
    }

    private void calcAxis(YAxis axis) {
        float min = mData.getYMin(axis.getAxisDependency());
        float max = mData.getYMax(axis.getAxisDependency());
        // This stub skips auto-scaling in a horizontal chart; the library also fits the y axes to
        // the visible x range there.
        if (mAutoScaleMinMaxEnabled && mViewPortHandler.contentWidth() > 1f && !isHorizontal()) {
            float lo = getLowestVisibleX();
            float hi = getHighestVisibleX();
            float vMin = Float.MAX_VALUE;
            float vMax = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() >= lo - 0.5f && e.getX() <= hi + 0.5f) {
                        vMin = Math.min(vMin, e.getY());
                        vMax = Math.max(vMax, e.getY());
                    }
                }
            }
            if (vMin <= vMax) {
                min = vMin;
                max = vMax;
            }
        }
        // Only the top end moves, so with min 2, max 3 and a minimum range of 5 the axis is
        // calculated as 2 to 7; the library never widens the axis for this setting.
        if (max - min < mMinVisibleYRange) {
            max = min + mMinVisibleYRange;
        }
        axis.calculate(min, max);
    }

    /** Zooms x by scaleX around the pixel x (y zoom is not used here). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // This stub never scales y and ignores scaleY and y; the library also scales y about the
        // pixel y.
        float s = mViewPortHandler.getScaleX();
        float t = mViewPortHandler.getTransX();
        float pivot = x - mViewPortHandler.contentLeft();
        float newScale = Math.max(1f, s * scaleX);
        float ratio = newScale / s;
        mViewPortHandler.setScaleAndTransX(newScale, (t - pivot) * ratio + pivot);
        invalidate();
    }

    /** Zooms so that between minXRange and maxXRange x units are in view. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // This stub ignores minXRange and sets one zoom now, e.g. range 30 with maxXRange 7 gives
        // scale 30/7, about 4.29, while a range of 7 or less gives scale 1; the library instead
        // sets x zoom limits that later pinches keep to.
        float range = mXAxis.mAxisRange;
        float scale = 1f;
        if (maxXRange > 0f && range > maxXRange) {
            scale = range / maxXRange;
        }
        mViewPortHandler.setScaleAndTransX(scale, mViewPortHandler.getTransX());
        invalidate();
    }

    /** Scrolls so that the value x stands at the left edge of the content. */
    public void moveViewToX(float xValue) {
        if (mViewPortHandler.contentWidth() <= 1f) {
            mPendingMoveX = xValue;
            return;
        }
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        float scale = mViewPortHandler.getScaleX();
        float trans = -((xValue - mXAxis.mAxisMinimum) / range * mViewPortHandler.contentWidth() * scale);
        mViewPortHandler.setScaleAndTransX(scale, trans);
        invalidate();
    }

    public float getLowestVisibleX() {
        if (isHorizontal() || mViewPortHandler.contentWidth() <= 1f) {
            return mXAxis.mAxisMinimum;
        }
        return Math.max(mXAxis.mAxisMinimum, mLeftAxisTransformer.pixelToX(mViewPortHandler.contentLeft()));
    }

    public float getHighestVisibleX() {
        if (isHorizontal() || mViewPortHandler.contentWidth() <= 1f) {
            return mXAxis.mAxisMaximum;
        }
        return Math.min(mXAxis.mAxisMaximum, mLeftAxisTransformer.pixelToX(mViewPortHandler.contentRight()));
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    /** The zoom of the x axis (1 = not zoomed). */
    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleX();
    }

    @Override
    public float getScaleY() {
        return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isHorizontal() || isEmpty() || mViewPortHandler.contentWidth() <= 1f) {
            return false;
        }
        float trans = mViewPortHandler.getTransX();
        float minTrans = -(mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX() - mViewPortHandler.contentWidth());
        return direction < 0 ? trans < -0.5f : trans > minTrans + 0.5f;
    }

    // ---- layout and drawing ----

    private void prepareTransformers() {
        boolean horizontal = isHorizontal();
        mLeftAxisTransformer.setHorizontal(horizontal);
        mRightAxisTransformer.setHorizontal(horizontal);
        mLeftAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mRightAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
    }

    private float maxLabelWidth(YAxis axis) {
        mYLabelPaint.setTextSize(axis.getTextSizePx());
        float w = 0f;
        for (float v : axis.mEntries) {
            w = Math.max(w, mYLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w + Utils.convertDpToPixel(4f);
    }

    private boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void calculateOffsets() {
        float left = 0f;
        float top = 0f;
        float right = 0f;
        float bottom = 0f;
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float[] size = mLegendRenderer.measure(getWidth());
            if (size[1] > 0f) {
                if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                    if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                        right += size[0] + mLegend.getXOffsetPx();
                    } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                        left += size[0] + mLegend.getXOffsetPx();
                    }
                } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                    top += size[1] + mLegend.getYOffsetPx();
                } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                    bottom += size[1] + mLegend.getYOffsetPx();
                }
            }
        }
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (isHorizontal()) {
            if (xLabels) {
                left += mXAxis.mLabelWidth + mXAxis.getXOffsetPx();
            }
            mYLabelPaint.setTextSize(mAxisLeft.getTextSizePx());
            if (showsLabels(mAxisLeft)) {
                top += Utils.lineHeight(mYLabelPaint) + mAxisLeft.getYOffsetPx();
            }
            if (showsLabels(mAxisRight)) {
                bottom += Utils.lineHeight(mYLabelPaint) + mAxisRight.getYOffsetPx();
            }
            right += Utils.convertDpToPixel(20f);
        } else {
            if (showsLabels(mAxisLeft) && mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffsetPx();
            }
            if (showsLabels(mAxisRight) && mAxisRight.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffsetPx();
            }
            if (xLabels) {
                if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                    top += mXAxis.mLabelHeight + mXAxis.getYOffsetPx();
                } else {
                    bottom += mXAxis.mLabelHeight + mXAxis.getYOffsetPx();
                }
            }
        }
        // This stub uses a fixed minimum offset of 10 dp on each side; the library's minimum
        // offset is 15 dp by default and can be changed.
        float min = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(
                Math.max(min, left + Utils.convertDpToPixel(mExtraLeftOffset)),
                Math.max(min, top + Utils.convertDpToPixel(mExtraTopOffset)),
                Math.max(min, right + Utils.convertDpToPixel(mExtraRightOffset)),
                Math.max(min, bottom + Utils.convertDpToPixel(mExtraBottomOffset)));
        mViewPortHandler.setScaleAndTransX(mViewPortHandler.getScaleX(), mViewPortHandler.getTransX());
    }

    private void layoutChart() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calcMinMax();
        mAxisLeft.computeLabels(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeLabels(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        for (int pass = 0; pass < 2; pass++) {
            calculateOffsets();
            if (!Float.isNaN(mPendingMoveX) && mViewPortHandler.contentWidth() > 1f) {
                float x = mPendingMoveX;
                mPendingMoveX = Float.NaN;
                moveViewToX(x);
            }
            prepareTransformers();
            mXAxis.computeLabels(getLowestVisibleX(), getHighestVisibleX());
            mXAxisRenderer.setTransformer(mLeftAxisTransformer);
            mXAxisRenderer.computeSize();
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutChart();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        drawYGrid(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGrid(canvas, mAxisRight, mRightAxisTransformer);

        float margin = Utils.convertDpToPixel(5f);
        boolean zoomed = mViewPortHandler.getScaleX() > 1f;
        int save = canvas.save();
        // Data is clipped to the content rect widened by 5 dp on every side but the bottom, and
        // only at the top while zoomed; the library clips data to the content rect itself.
        canvas.clipRect(content.left - (zoomed ? 0f : margin), content.top - margin,
                content.right + (zoomed ? 0f : margin), content.bottom);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        canvas.restoreToCount(save);

        mXAxisRenderer.renderAxisLine(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        mXAxisRenderer.renderAxisLabels(canvas);

        save = canvas.save();
        // Values are always clipped here, to the content width plus 20 dp on each side unless
        // zoomed; the library draws values unclipped unless clipping values to the content is
        // turned on.
        canvas.clipRect(content.left - (zoomed ? 0f : margin * 4), 0, content.right + (zoomed ? 0f : margin * 4), getHeight());
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
        canvas.restoreToCount(save);

        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
    }

    private void drawYGrid(Canvas c, YAxis axis, Transformer t) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(axis.getGridColor());
        RectF r = mViewPortHandler.getContentRect();
        for (float v : axis.mEntries) {
            float[] p = t.valueToPixel(mXAxis.mAxisMinimum, v);
            if (isHorizontal()) {
                c.drawLine(p[0], r.top, p[0], r.bottom, mLinePaint);
            } else {
                c.drawLine(r.left, p[1], r.right, p[1], mLinePaint);
            }
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, Transformer t, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            if (isHorizontal()) {
                float y = left ? r.top : r.bottom;
                c.drawLine(r.left, y, r.right, y, mLinePaint);
            } else {
                float x = left ? r.left : r.right;
                c.drawLine(x, r.top, x, r.bottom, mLinePaint);
            }
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mYLabelPaint.setTextSize(axis.getTextSizePx());
        mYLabelPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mYLabelPaint.getFontMetrics();
        for (float v : axis.mEntries) {
            float[] p = t.valueToPixel(mXAxis.mAxisMinimum, v);
            String label = axis.getFormattedLabel(v);
            if (isHorizontal()) {
                mYLabelPaint.setTextAlign(Paint.Align.CENTER);
                float y = left ? r.top - axis.getYOffsetPx() - fm.descent : r.bottom + axis.getYOffsetPx() - fm.ascent;
                c.drawText(label, p[0], y, mYLabelPaint);
            } else {
                float y = p[1] - (fm.ascent + fm.descent) / 2f;
                if (left) {
                    mYLabelPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, r.left - axis.getXOffsetPx(), y, mYLabelPaint);
                } else {
                    mYLabelPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, r.right + axis.getXOffsetPx(), y, mYLabelPaint);
                }
            }
        }
    }

    @Override
    protected void drawMarker(Canvas canvas) {
        if (mHighlight != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                IDataSet<? extends Entry> set = mData.getDataSets().get(mHighlight.getDataSetIndex());
                float[] p = getTransformer(set.getAxisDependency()).valueToPixel(e.getX(), e.getY());
                mHighlight.setDraw(p[0], p[1]);
            }
        }
        super.drawMarker(canvas);
    }

    // ---- touch ----

    private static float distanceToRect(float x, float y, RectF r) {
        float dx = Math.max(Math.max(r.left - x, 0f), x - r.right);
        float dy = Math.max(Math.max(r.top - y, 0f), y - r.bottom);
        return (float) Math.hypot(dx, dy);
    }

    /** Selects the entry nearest to the tap (within the highlight distance), or nothing. */
    protected void selectAt(float x, float y) {
        float best = Utils.convertDpToPixel(mMaxHighlightDistance);
        Entry bestEntry = null;
        int bestSet = -1;
        float barWidth = getBarWidthForHitTest();
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isVisible()) {
                continue;
            }
            Transformer t = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d;
                if (e instanceof BarEntry && barWidth > 0f) {
                    RectF bar = BarChartRenderer.barRect(t, e.getX(), Math.min(0f, e.getY()), Math.max(0f, e.getY()), barWidth);
                    d = distanceToRect(x, y, bar);
                } else {
                    float[] p = t.valueToPixel(e.getX(), e.getY());
                    d = (float) Math.hypot(p[0] - x, p[1] - y);
                }
                if (d < best) {
                    best = d;
                    bestEntry = e;
                    bestSet = s;
                }
            }
        }
        if (bestEntry == null) {
            highlightValue(null, null, true);
        } else {
            Highlight h = new Highlight(bestEntry.getX(), bestEntry.getY(), bestSet);
            float[] p = getTransformer(sets.get(bestSet).getAxisDependency()).valueToPixel(bestEntry.getX(), bestEntry.getY());
            h.setDraw(p[0], p[1]);
            highlightValue(h, bestEntry, true);
        }
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mLastTouchX = event.getX();
                mMoved = false;
                mDragging = false;
                mPinching = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, mLastGesture);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // This stub's pinch zooms x only, measures only the horizontal gap between two
                // fingers, ignores the y scale setting and never starts in a horizontal chart; the
                // library can scale y as well.
                if (event.getPointerCount() >= 2 && (mPinchZoomEnabled || mScaleXEnabled) && !isHorizontal()) {
                    mPinching = true;
                    mPinchStartDist = Math.abs(event.getX(0) - event.getX(1));
                    mPinchStartScale = mViewPortHandler.getScaleX();
                    mPinchPivot = (event.getX(0) + event.getX(1)) / 2f;
                    disallowParentIntercept();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPinching && event.getPointerCount() >= 2) {
                    float dist = Math.abs(event.getX(0) - event.getX(1));
                    if (mPinchStartDist > slop && dist > 0f) {
                        float target = mPinchStartScale * dist / mPinchStartDist;
                        float ratio = target / mViewPortHandler.getScaleX();
                        zoom(ratio, 1f, mPinchPivot, 0f);
                        mLastGesture = ChartTouchListener.ChartGesture.X_ZOOM;
                        if (mGestureListener != null) {
                            mGestureListener.onChartScale(event, ratio, 1f);
                        }
                    }
                } else if (!mPinching) {
                    float x = event.getX();
                    float dx = x - mLastTouchX;
                    if (!mMoved && (Math.abs(x - mTouchStartX) > slop || Math.abs(event.getY() - mTouchStartY) > slop)) {
                        mMoved = true;
                        boolean sideways = Math.abs(x - mTouchStartX) > Math.abs(event.getY() - mTouchStartY);
                        // A drag is taken only when it is mostly sideways and the chart can still
                        // scroll that way, so a chart that is not zoomed never drags; when not
                        // zoomed, the library instead moves the selection along with the finger by
                        // default.
                        mDragging = mDragEnabled && sideways && canScrollHorizontally(x > mTouchStartX ? -1 : 1);
                        if (mDragging) {
                            disallowParentIntercept();
                        }
                    }
                    if (mDragging && dx != 0f) {
                        mViewPortHandler.setScaleAndTransX(mViewPortHandler.getScaleX(), mViewPortHandler.getTransX() + dx);
                        mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                        if (mGestureListener != null) {
                            mGestureListener.onChartTranslate(event, dx, 0f);
                        }
                        invalidate();
                    }
                    mLastTouchX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // This stub stops at once on lift and treats a quick second tap as one more single
                // tap; by default the library keeps scrolling with deceleration after a fling and
                // zooms on a double tap, calling the fling and double-tap listener methods that
                // are never called here.
                if (!mMoved && !mPinching) {
                    mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    performClick();
                    selectAt(event.getX(), event.getY());
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mLastGesture);
                }
                mDragging = false;
                mPinching = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mLastGesture);
                }
                mDragging = false;
                mPinching = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
