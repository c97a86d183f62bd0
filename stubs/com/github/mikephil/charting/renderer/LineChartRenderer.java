/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line data set as straight or smoothed segments through its entries, a circle at each
 * entry and, when allowed, the values above the circles.
 */
public class LineChartRenderer extends DataRenderer {
    private static final float CUBIC_INTENSITY = 0.2f;
    protected LineDataProvider mChart;
    private final Paint mLinePaint;
    private final Paint mHolePaint;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
    }

    private float[][] points(ILineDataSet set, Transformer t) {
        float[][] pts = new float[set.getEntryCount()][];
        for (int i = 0; i < pts.length; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i] = t.valueToPixel(e.getX(), e.getY() * mAnimator.getPhaseY());
        }
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // Unlike MPAndroidChart, this stub ignores the X animation phase, draws STEPPED sets
            // as straight lines and never fills the area under a line.
            float[][] pts = points(set, mChart.getTransformer(set.getAxisDependency()));
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // HORIZONTAL_BEZIER is curved the same way as CUBIC_BEZIER here, using the fixed
            // CUBIC_INTENSITY rather than the set's own cubic intensity as the library does.
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            if (set.getColors().size() > 1) {
                for (int i = 1; i < pts.length; i++) {
                    mLinePaint.setColor(set.getColor(i - 1));
                    Path p = new Path();
                    p.moveTo(pts[i - 1][0], pts[i - 1][1]);
                    segment(p, pts, i, cubic);
                    c.drawPath(p, mLinePaint);
                }
            } else if (pts.length > 1) {
                mLinePaint.setColor(set.getColor());
                Path p = new Path();
                p.moveTo(pts[0][0], pts[0][1]);
                for (int i = 1; i < pts.length; i++) {
                    segment(p, pts, i, cubic);
                }
                c.drawPath(p, mLinePaint);
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn even when the set turns them off, and the hole is always white at
            // half the radius; the library follows the set's circle and hole settings.
            for (int i = 0; i < pts.length; i++) {
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[i][0], pts[i][1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    c.drawCircle(pts[i][0], pts[i][1], radius / 2f, mHolePaint);
                }
            }
        }
    }

    /** Adds the segment from point i-1 to point i, straight or as a smooth curve. */
    private void segment(Path p, float[][] pts, int i, boolean cubic) {
        float[] cur = pts[i];
        if (!cubic) {
            p.lineTo(cur[0], cur[1]);
            return;
        }
        float[] prev = pts[i - 1];
        float[] before = pts[Math.max(i - 2, 0)];
        float[] next = pts[Math.min(i + 1, pts.length - 1)];
        float c1x = prev[0] + (cur[0] - before[0]) * CUBIC_INTENSITY;
        float c1y = prev[1] + (cur[1] - before[1]) * CUBIC_INTENSITY;
        float c2x = cur[0] - (next[0] - prev[0]) * CUBIC_INTENSITY;
        float c2y = cur[1] - (next[1] - prev[1]) * CUBIC_INTENSITY;
        p.cubicTo(c1x, c1y, c2x, c2y, cur[0], cur[1]);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        // The library multiplies the visible-value limit by the X zoom scale; this stub compares
        // against it unscaled.
        if (data == null || data.getEntryCount() >= mChart.getMaxVisibleValueCount()) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = set.getValueFormatter();
            float[][] pts = points(set, mChart.getTransformer(set.getAxisDependency()));
            float lift = Utils.convertDpToPixel(set.getCircleRadius()) + Utils.convertDpToPixel(3f);
            for (int i = 0; i < pts.length; i++) {
                if (pts[i][0] < mViewPortHandler.contentLeft() - 1 || pts[i][0] > mViewPortHandler.contentRight() + 1) {
                    continue;
                }
                String text = formatter.getPointLabel(set.getEntryForIndex(i));
                if (text != null) {
                    c.drawText(text, pts[i][0], pts[i][1] - lift, mValuePaint);
                }
            }
        }
    }
}
