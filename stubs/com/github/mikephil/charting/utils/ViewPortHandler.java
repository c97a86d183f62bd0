/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The area of a chart in which the data is drawn, and the user's zoom and scroll along x, kept
 * in a matrix (scale and translation in pixels).
 */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected final Matrix mMatrixTouch = new Matrix();
    protected float mChartWidth;
    protected float mChartHeight;
    private final float[] values = new float[9];

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        // The 1 px minimum size comes from this stub; the library sets the content rectangle from
        // the offsets without clamping.
        mContentRect.set(left, top, Math.max(left + 1, mChartWidth - right), Math.max(top + 1, mChartHeight - bottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(values);
        // A non-positive scale reads as 1 here, whereas the library returns its stored scale.
        return values[Matrix.MSCALE_X] <= 0f ? 1f : values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_Y] <= 0f ? 1f : values[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        mMatrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Sets the x scale (at least 1) and the x translation, kept inside the content. */
    public void setScaleAndTransX(float scale, float transX) {
        float s = Math.max(1f, scale);
        float minTrans = -(contentWidth() * s - contentWidth());
        float t = Math.min(0f, Math.max(minTrans, transX));
        mMatrixTouch.getValues(values);
        values[Matrix.MSCALE_X] = s;
        values[Matrix.MTRANS_X] = t;
        if (values[Matrix.MSCALE_Y] <= 0f) {
            values[Matrix.MSCALE_Y] = 1f;
        }
        values[Matrix.MPERSP_2] = 1f;
        mMatrixTouch.setValues(values);
    }
}
