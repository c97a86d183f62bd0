/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the slices of a pie clockwise from the top, the hole, and the value of each slice (its
 * percentage of the whole when the chart uses percent values) inside or outside the slice.
 */
public class PieChartRenderer extends DataRenderer {
    private final PieChart mChart;
    private final Paint mHolePaint;
    private final Paint mLinePaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        RectF box = mChart.getCircleBox();
        if (sum <= 0f || box.width() <= 0f) {
            return;
        }
        // Slices always start at 270 degrees here; MPAndroidChart starts them at the chart's
        // rotation angle.
        float angle = 270f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f * mAnimator.getPhaseY();
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(box, angle, sweep, true, mRenderPaint);
            }
            angle += sweep;
        }
        // Only the hole is drawn here; the library also draws the transparent circle around it and
        // the center text.
        if (mChart.isDrawHoleEnabled()) {
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), box.width() / 2f * mChart.getHoleRadius() / 100f, mHolePaint);
        }
    }

    /** The width of the widest value label and the height of a label, in pixels. */
    public float[] valueLabelSize() {
        PieData data = mChart.getData();
        float width = 0f;
        if (data == null || data.getDataSet() == null || data.getYValueSum() <= 0f) {
            return new float[]{0f, 0f};
        }
        IPieDataSet set = data.getDataSet();
        applyValueTextStyle(set);
        float sum = data.getYValueSum();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float value = mChart.isUsePercentValuesEnabled() ? e.getY() / sum * 100f : e.getY();
            width = Math.max(width, mValuePaint.measureText(set.getValueFormatter().getPieLabel(value, e)));
        }
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        return new float[]{width, fm.descent - fm.ascent};
    }

    /**
     * Only slice values are drawn; entry labels, which the library can also draw, are never drawn
     * here.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        float sum = data.getYValueSum();
        RectF box = mChart.getCircleBox();
        if (sum <= 0f) {
            return;
        }
        applyValueTextStyle(set);
        float radius = box.width() / 2f;
        float cx = box.centerX();
        float cy = box.centerY();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float inner = mChart.isDrawHoleEnabled() ? mChart.getHoleRadius() / 100f : 0f;
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f;
            if (e.getY() > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float value = mChart.isUsePercentValuesEnabled() ? e.getY() / sum * 100f : e.getY();
                String text = set.getValueFormatter().getPieLabel(value, e);
                float cos = (float) Math.cos(mid);
                float sin = (float) Math.sin(mid);
                if (outside) {
                    float r1 = radius;
                    float r2 = radius * (1f + set.getValueLinePart1Length() * 0.5f);
                    float x1 = cx + cos * r1;
                    float y1 = cy + sin * r1;
                    float x2 = cx + cos * r2;
                    float y2 = cy + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.5f;
                    // The value line is black unless slice colours are used, and its width is the
                    // fixed 2 px set in the constructor; the library takes both from the set's
                    // value line colour and width.
                    mLinePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                    c.drawLine(x1, y1, x2, y2, mLinePaint);
                    c.drawLine(x2, y2, x3, y2, mLinePaint);
                    mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float gap = cos >= 0 ? 4f : -4f;
                    c.drawText(text, x3 + gap, y2 - (fm.ascent + fm.descent) / 2f, mValuePaint);
                } else {
                    float r = radius * (inner > 0f ? (1f + inner) / 2f : 0.6f);
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(text, cx + cos * r, cy + sin * r - (fm.ascent + fm.descent) / 2f, mValuePaint);
                }
            }
            angle += sweep;
        }
    }
}
