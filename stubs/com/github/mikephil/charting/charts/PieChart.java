/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A pie (a ring when the hole is on). Slice values are shown as percentages of the whole when
 * percent values are on. The legend takes its place beside or below the pie.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF mCircleBox = new RectF();
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private boolean mDrawRoundedSlices = false;
    private boolean mDrawSlicesUnderHole = false;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    /** Hole radius in percent of the pie's radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** The square in which the pie is drawn. */
    public RectF getCircleBox() {
        return mCircleBox;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // The stub recomputes the offsets and the pie's square on every draw, whereas
        // MPAndroidChart does this in calculateOffsets when the data or size changes.
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        float left = Utils.convertDpToPixel(mExtraLeftOffset);
        float top = Utils.convertDpToPixel(mExtraTopOffset);
        float right = Utils.convertDpToPixel(mExtraRightOffset);
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float[] size = mLegendRenderer.measure(getWidth());
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    right += size[0] + mLegend.getXOffsetPx();
                } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    left += size[0] + mLegend.getXOffsetPx();
                }
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += size[1] + mLegend.getYOffsetPx();
            } else {
                bottom += size[1] + mLegend.getYOffsetPx();
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF area = mViewPortHandler.getContentRect();
        IPieDataSet set = mData.getDataSet();
        boolean outside = set != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = area.centerX();
        float cy = area.centerY();
        // The stub shrinks the radius to 92 percent of half the smaller side, whereas
        // MPAndroidChart insets the circle box by the data set's selection shift instead.
        float radius = Math.min(area.width(), area.height()) / 2f * 0.92f;
        if (outside) {
            // The value lines and labels go outside the pie, into the extra offsets: the pie is
            // centred between the view's edge and the legend, and small enough for them to fit.
            float leftLimit = area.left - Utils.convertDpToPixel(mExtraLeftOffset);
            float rightLimit = area.right + Utils.convertDpToPixel(mExtraRightOffset);
            cx = (leftLimit + rightLimit) / 2f;
            float[] label = ((PieChartRenderer) mRenderer).valueLabelSize();
            float reach = 1f + set.getValueLinePart1Length() * 0.5f + set.getValueLinePart2Length() * 0.5f;
            float byWidth = ((rightLimit - leftLimit) / 2f - label[0] - 6f) / reach;
            float byHeight = (area.height() / 2f - label[1]) / (1f + set.getValueLinePart1Length() * 0.5f);
            radius = Math.max(Math.min(radius, Math.min(byWidth, byHeight)), radius * 0.35f);
        }
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }
}
