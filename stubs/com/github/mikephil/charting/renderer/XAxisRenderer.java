/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its labels (below or above a vertical chart, left of a horizontal one), its
 * line and its grid lines. Each label goes through drawLabel.
 */
public class XAxisRenderer extends Renderer {
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setTransformer(Transformer trans) {
        mTrans = trans;
    }

    private void applyLabelStyle() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSizePx());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Position of the label for label value v. */
    private float labelPosition(float v) {
        return mXAxis.isCenterAxisLabelsEnabled() ? v + mXAxis.mLabelInterval / 2f : v;
    }

    /** Measures the widest and tallest label (turned by the rotation angle) into the axis. */
    public void computeSize() {
        applyLabelStyle();
        float maxW = 0f;
        float lineH = Utils.lineHeight(mAxisLabelPaint);
        for (float v : mXAxis.mEntries) {
            String label = mXAxis.getFormattedLabel(v);
            float w = 0f;
            for (String part : label.split("\n")) {
                w = Math.max(w, mAxisLabelPaint.measureText(part));
            }
            maxW = Math.max(maxW, w);
        }
        double a = Math.toRadians(mXAxis.getLabelRotationAngle());
        float w = (float) (Math.abs(maxW * Math.cos(a)) + Math.abs(lineH * Math.sin(a)));
        float h = (float) (Math.abs(maxW * Math.sin(a)) + Math.abs(lineH * Math.cos(a)));
        mXAxis.mLabelWidth = Math.round(w);
        mXAxis.mLabelHeight = Math.round(h);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelStyle();
        float angle = mXAxis.getLabelRotationAngle();
        ViewPortHandler h = mViewPortHandler;
        // The first and last labels are never moved inside the content, unlike the library when
        // avoid-first-last-clipping is enabled.
        for (float v : mXAxis.mEntries) {
            float[] p = mTrans.valueToPixel(labelPosition(v), 0f);
            String label = mXAxis.getFormattedLabel(v);
            if (mTrans.isHorizontal()) {
                if (p[1] < h.contentTop() - 1 || p[1] > h.contentBottom() + 1) {
                    continue;
                }
                drawLabel(c, label, h.contentLeft() - mXAxis.getXOffsetPx(), p[1], new MPPointF(1f, 0.5f), 0f);
            } else {
                if (p[0] < h.contentLeft() - 1 || p[0] > h.contentRight() + 1) {
                    continue;
                }
                MPPointF anchor = angle < 0 ? new MPPointF(1f, 0f) : angle > 0 ? new MPPointF(0f, 0f) : new MPPointF(0.5f, 0f);
                // Every position other than TOP, including BOTH_SIDED and the inside positions, is
                // drawn below the content; MPAndroidChart handles each position separately.
                if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                    drawLabel(c, label, p[0], h.contentTop() - mXAxis.getYOffsetPx() - mXAxis.mLabelHeight, anchor, angle);
                } else {
                    drawLabel(c, label, p[0], h.contentBottom() + mXAxis.getYOffsetPx(), anchor, angle);
                }
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        // The axis's grid line width and dash effect are not applied here, unlike in the library.
        mGridPaint.setColor(mXAxis.getGridColor());
        ViewPortHandler h = mViewPortHandler;
        for (float v : mXAxis.mEntries) {
            float[] p = mTrans.valueToPixel(v, 0f);
            if (mTrans.isHorizontal()) {
                if (p[1] >= h.contentTop() && p[1] <= h.contentBottom()) {
                    c.drawLine(h.contentLeft(), p[1], h.contentRight(), p[1], mGridPaint);
                }
            } else if (p[0] >= h.contentLeft() && p[0] <= h.contentRight()) {
                c.drawLine(p[0], h.contentTop(), p[0], h.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        // The axis line width set on the axis is ignored, so the paint keeps its default width.
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        ViewPortHandler h = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            c.drawLine(h.contentLeft(), h.contentTop(), h.contentLeft(), h.contentBottom(), mAxisLinePaint);
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            c.drawLine(h.contentLeft(), h.contentTop(), h.contentRight(), h.contentTop(), mAxisLinePaint);
        } else {
            c.drawLine(h.contentLeft(), h.contentBottom(), h.contentRight(), h.contentBottom(), mAxisLinePaint);
        }
    }
}
