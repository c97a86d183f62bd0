/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bars from 0 to their value (a stacked bar part by part, each part in the set's next
 * colour) and, when allowed, the value of each bar beyond its end.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Pixel rectangle of a bar at x that runs from value 'from' to value 'to'. */
    public static RectF barRect(Transformer t, float x, float from, float to, float barWidth) {
        float[] a = t.valueToPixel(x - barWidth / 2f, from);
        float[] b = t.valueToPixel(x + barWidth / 2f, to);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    /** The start and end value of each part of a bar (one part for a plain bar). */
    protected float[][] segments(BarEntry e) {
        float[] vals = e.getYVals();
        if (vals == null) {
            return new float[][]{{0f, e.getY()}};
        }
        float[][] result = new float[vals.length][];
        float pos = 0f;
        float neg = 0f;
        for (int j = 0; j < vals.length; j++) {
            float v = vals[j];
            if (v >= 0) {
                result[j] = new float[]{pos, pos + v};
                pos += v;
            } else {
                result[j] = new float[]{neg, neg + v};
                neg += v;
            }
        }
        return result;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float phase = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            // Every entry is drawn here, with no bar shadow or border and no skipping of bars
            // outside the view port, all of which the library's renderer does.
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[][] parts = segments(e);
                for (int j = 0; j < parts.length; j++) {
                    mRenderPaint.setColor(e.isStacked() ? set.getColor(j) : set.getColor(i));
                    c.drawRect(barRect(t, e.getX(), parts[j][0] * phase, parts[j][1] * phase, data.getBarWidth()), mRenderPaint);
                }
            }
        }
    }

    protected boolean isDrawingValuesAllowed() {
        BarData data = mChart.getBarData();
        // Zoom plays no part here, while the library compares the entry count with the maximum
        // visible count times the view port's x scale.
        return data != null && data.getEntryCount() < mChart.getMaxVisibleValueCount();
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null || !isDrawingValuesAllowed()) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            ValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(t, e.getX(), 0f, e.getY(), data.getBarWidth());
                // A stacked bar gets one label with its total here, whereas the library writes a
                // separate label for each stack part.
                drawValueLabel(c, formatter.getFormattedValue(e.getY()), bar, e.getY() >= 0f, t.isHorizontal());
            }
        }
    }

    /** Draws a value label at the end of a bar (beyond it, or inside when values go in bars). */
    protected void drawValueLabel(Canvas c, String text, RectF bar, boolean positive, boolean horizontal) {
        if (text == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(4f);
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        boolean above = mChart.isDrawValueAboveBarEnabled();
        if (horizontal) {
            float width = mValuePaint.measureText(text);
            float y = bar.centerY() - (fm.ascent + fm.descent) / 2f;
            float x;
            if (positive) {
                x = above ? bar.right + offset : bar.right - offset - width;
            } else {
                x = above ? bar.left - offset - width : bar.left + offset;
            }
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(text, x, y, mValuePaint);
        } else {
            float y;
            if (positive) {
                y = above ? bar.top - offset - fm.descent : bar.top + offset - fm.ascent;
            } else {
                y = above ? bar.bottom + offset - fm.ascent : bar.bottom - offset - fm.descent;
            }
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(text, bar.centerX(), y, mValuePaint);
        }
    }
}
